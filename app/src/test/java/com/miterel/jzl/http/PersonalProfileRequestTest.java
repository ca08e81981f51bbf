package com.miterel.jzl.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.miterel.jzl.Backend;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.utils.UploadImageNetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** The personal tab's profile requests (its screen test comes with PersonalFragment). */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileRequestTest {

    @Test
    public void anUploadedAvatarIsServedAndARenameNeedsAName() throws Exception {
        String account = Backend.login(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        String url = Backend.reply(r -> new CRMFragmentRequest().updateUserIcon(account, UploadImageNetUtil.Bitmap2Base64String(photo), r));
        assertTrue(url, url.startsWith("http://"));
        BufferedImage served = ImageIO.read(new URL(url));
        assertEquals(150, served.getWidth());
        assertEquals(0xFF0000, served.getRGB(75, 75) & 0xFFFFFF);
        assertEquals("", Backend.reply(r -> new CRMFragmentRequest().updateUserIcon(account, "bm90IGFuIGltYWdl", r)));

        assertEquals("", Backend.reply(r -> new CRMFragmentRequest().updateUserName(account, " ", r)));
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().updateUserName(account, "新名字", r)));
        UserInfo user = new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getUserInfo(account, r)), UserInfo.class);
        assertEquals("新名字", user.getUserName());
        assertEquals(url, user.getIconPath());
    }
}
