/*
 * Saves and reads single values in named private SharedPreferences files, one key per value.
 * Strings, ints and floats use the matching typed accessors. Objects are Java-serialized,
 * Base64-encoded and stored as a string, and getObjectFromShares decodes and deserializes that
 * string. Each save opens the named file, writes one key and commits it before returning, unless
 * serialization fails.
 */
package com.miterel.jzl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

public class SharedPrefenceUtil {

    /**
     * 这个是保存对象
     */
    public static void savaObjectToShares(Context context ,String ShareName ,String ShowRecordKey, Object ShowRecordItem){
        // The object must be Serializable; otherwise writeObject throws NotSerializableException,
        // an IOException, which is caught and printed, and nothing is written.
        try {
            //新建SharedPreferences对象，直接存放对象，需要执行类似java序列化的操作。
            SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(baos);
            os.writeObject(ShowRecordItem); //将对象中数据序列化。
            // Base64 turns the serialized bytes into text that putString can store.
            String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));//字节数组使用base64编码。
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(ShowRecordKey, productBase64);//保存到文件
            // commit writes to disk on the calling thread before returning; its boolean result is
            // not checked.
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }


    /**
     * 这个是保存字符串
     */
    public static void savaStringToShares(Context context ,String ShareName ,String ShowRecordKey, String ShowRecordItem){
        SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(ShowRecordKey, ShowRecordItem);//保存到文件
        editor.commit();

    }
    public static void savaFloatToShares(Context context ,String ShareName ,String ShowRecordKey, float ShowRecordItem){
        SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putFloat(ShowRecordKey, ShowRecordItem);//保存到文件
        editor.commit();
    }

    /**
     * 这个是保存整数
     */
    public static void savaIntToShares(Context context ,String ShareName ,String ShowRecordKey, int ShowRecordItem){
        SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(ShowRecordKey, ShowRecordItem);//保存到文件
        editor.commit();

    }
    public static int getIntFromShares(Context context,String ShareName,String ShowRecordKey){
        SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        // A missing key yields 0, which cannot be told apart from a stored 0; the float and string
        // getters below behave the same with 0f and "".
        return mySharedPreferences.getInt(ShowRecordKey,0);
    }
    public static String getStringFromShares(Context context ,String ShareName ,String ShowRecordKey){
        SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        return mySharedPreferences.getString(ShowRecordKey,"");
    }
    public static float getFloatFromShares(Context context ,String ShareName ,String ShowRecordKey){
        SharedPreferences mySharedPreferences= context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        return mySharedPreferences.getFloat(ShowRecordKey,0f);
    }

    /**
     * 读取保存的对象
     */
    public static Object getObjectFromShares(Context context ,String ShareName ,String ShowRecordKey) throws StreamCorruptedException{

        // This placeholder is what callers get back when reading fails, so on a missing key or
        // unreadable data the result is a plain Object rather than null.
        Object object = new Object();
        //通过SharedPreferences直接获取存在相应文件中的对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(ShareName, context.MODE_PRIVATE);
        // A missing key gives an empty string, which decodes to no bytes; the ObjectInputStream
        // constructor then fails reading the stream header, the IOException is caught, and the
        // placeholder is returned.
        String productBase64 = sharedPreferences.getString(ShowRecordKey, "");//读取字符串
        if(productBase64 == null){

            Log.v("SharedPrefenceUtil", "productBase64==null");

            object = null;
        }else {
            //对Base64格式的字符串进行解码
            byte[] base64 = Base64.decodeBase64(productBase64.getBytes());//解码。
            //读取字节
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                ObjectInputStream bis = new ObjectInputStream(bais);
                //读取对象
                object =bis.readObject();

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;

    }
}
