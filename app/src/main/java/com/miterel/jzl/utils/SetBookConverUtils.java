/*
 * Sets a book cover on an ImageView. A fixed set of tag strings map to covers bundled as
 * drawables, and any other tag loads the image from converPath through Picasso. Only exact tag
 * matches select a bundled cover, so adding one needs a new drawable and a new branch in
 * setConver.
 */
package com.miterel.jzl.utils;

import android.content.Context;
import android.widget.ImageView;

import com.miterel.jzl.R;
import com.squareup.picasso.Picasso;

public class SetBookConverUtils {

    /**
     * Checks each known tag in turn with equals on the literal, so a null bookTag matches none and
     * goes to the Picasso branch; the first match sets its drawable at once.
     */
    public static void setConver(Context context, ImageView coverImage,
                                 String bookTag, String converPath){

        if ("m_15_02".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_02));

        }else if ("m_15_03".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_03));

        }else if ("m_15_07".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_07));

        }else if ("m_15_08".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_08));

        }else if ("m_15_09".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_09));

        }else if ("m_15_10".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_10));

        }else if ("m_15_11".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_11));

        }else if ("m_15_12".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_15_12));

        }else if ("m_16_01".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_01));

        }else if ("m_16_02".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_02));

        }else if ("m_16_03".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_03));

        }else if ("m_16_04".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_04));

        }else if ("m_16_05".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_05));

        }else if ("m_16_06".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_06));

        }else if ("m_16_07".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_07));

        }else if ("m_16_08".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_08));

        }else if ("m_16_09".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_09));

        }else if ("m_16_10".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_10));

        }else if ("m_16_11".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_11));

        }else if ("m_16_12".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_16_12));

        }else if ("m_17_01".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_17_01));

        }else if ("m_17_02".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_17_02));

        }else if ("m_17_03".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_17_03));

        }else if ("m_17_04".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_17_04));

        }else if ("h_16_01".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_h_16_01));

        }else if ("h_16_02".equals(bookTag)){

            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.conver_h_16_02));

        }else {

            // Unmatched tags load converPath asynchronously, showing loading_01 until the image
            // arrives and resizing it to 280 by 360 pixels before it is set on coverImage; the
            // method returns before loading finishes.
            Picasso.with(context).load(converPath).placeholder(R.drawable.loading_01).resize(280,360).into(coverImage);
        }

    }
}
