/*
 * Orders contacts by their sort letters, treating a missing value as "#" and placing "#" after all
 * others.
 */
package com.miterel.jzl.utils;

import com.miterel.jzl.entity.Contancts;

import java.util.Comparator;

/**
 * 按首字母排序联系人，"#" 排在最后。
 */
public class PinyinComparator implements Comparator<Contancts> {

	@Override
	public int compare(Contancts o1, Contancts o2) {
		String s1 = o1.getSortLetters();
		String s2 = o2.getSortLetters();
		// A null sort letter is treated as "#", so it sorts last.
		if (s1 == null) {
			s1 = "#";
		}
		if (s2 == null) {
			s2 = "#";
		}
		if (s1.equals(s2)) {
			return 0;
		}
		if (s1.equals("#")) {
			return 1;
		}
		if (s2.equals("#")) {
			return -1;
		}
		// Other values compare by String.compareTo, so "A" comes before "B", and case counts.
		return s1.compareTo(s2);
	}
}
