package com.talrenix.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

/**
 * Checks a mainland ID card number: 18 characters whose last is the ISO 7064 MOD 11-2 check
 * character, or the older 15 digits; a real date of birth; a known province code.
 */
public class IDCardUtil {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CHARACTERS = "10X98765432";
	private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
			"31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
			"54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

	/**
	 * "YES" for a valid number, else the text of what is wrong.
	 */
	public static String IDCardValidate(String id) {
		if (!id.matches("\\d{15}|\\d{17}[0-9Xx]"))
			return "身份证号码应为15位数字，或17位数字加一位校验码";
		if (!PROVINCES.contains(id.substring(0, 2)))
			return "身份证号码的地区码无效";
		String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
		try {
			LocalDate date = LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
			if (date.getYear() < 1900 || date.isAfter(LocalDate.now()))
				return "身份证号码的出生日期无效";
		} catch (DateTimeParseException e) {
			return "身份证号码的出生日期无效";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++)
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			if (Character.toUpperCase(id.charAt(17)) != CHECK_CHARACTERS.charAt(sum % 11))
				return "身份证号码的校验码不正确";
		}
		return "YES";
	}
}
