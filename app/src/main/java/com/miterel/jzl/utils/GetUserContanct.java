/*
 * Reads the name and number of each phone entry from the contacts provider. The cursor is closed
 * in a finally block, and a null cursor gives an empty list.
 */
package com.miterel.jzl.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.miterel.jzl.entity.Contancts;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录。
 */
public class GetUserContanct {

	/**
	 * 读取通讯录中的全部电话号码（去掉空格），姓名为空的记录跳过。
	 */
	public static List<Contancts> testReadAllContacts(Context context) {
		List<Contancts> list = new ArrayList<Contancts>();
		ContentResolver resolver = context.getContentResolver();
		// The Phone table has one row per phone number, so a contact with two numbers appears
		// twice in the list.
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor == null) {
			return list;
		}
		try {
			int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			while (cursor.moveToNext()) {
				String name = cursor.getString(nameIndex);
				// Rows without a display name are skipped.
				if (name == null) {
					continue;
				}
				String number = cursor.getString(numberIndex);
				if (number != null) {
					// Only spaces are removed, so "12 34 5" becomes "12345" while dashes stay.
					number = number.replace(" ", "");
				}
				list.add(new Contancts(name, number));
			}
		} finally {
			// Closed even if reading a row throws.
			cursor.close();
		}
		return list;
	}
}
