/*
 * Wraps a string in four rounds of Base64, splicing six random alphanumeric characters in after
 * rounds two and three, and unwraps it by cutting those spans out in reverse order; it also
 * formats doubles. The splice offsets in encrypt and the cut offsets in decrypt must stay matched,
 * or decoding fails.
 */
package com.dordania.utility;

import android.util.Base64;

import java.util.Random;

public class Secure {

	///////////////// ENCRYPT ////////////////

	// Base64-encodes the data several times, inserting random filler characters between rounds.
    public String encrypt(String data) {

    	String result = data;

		if (data != "")
		{
			try
			{
				result = new String(Base64.encode(data.getBytes(), Base64.DEFAULT));

				result = new String(Base64.encode(result.getBytes(), Base64.DEFAULT));

				String randomString = getRandomString(6);

				// Filler lands at indices 2 to 7; decrypt rejoins substring(0, 2) and substring(8)
				// to remove it.
				result = result.substring(0, 2) + randomString + result.substring(2, result.length());

				result = new String(Base64.encode(result.getBytes(), Base64.DEFAULT));

				randomString = getRandomString(6);

				// Filler lands at indices 4 to 9, which decrypt removes first.
				result = result.substring(0, 4) + randomString + result.substring(4, result.length());

				result = new String(Base64.encode(result.getBytes(), Base64.DEFAULT));
			}
			catch (Exception ex)
			{
				ex.printStackTrace();

				// Any failure yields an empty string rather than partial output.
				result = "";
			}
		}

        return result;
    }

	private String getRandomString(int length)
	{
		Random random = new Random();

		String alphbet = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz1234567890";

		char result = alphbet.charAt(random.nextInt(alphbet.length()));

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++)
		{
			sb.append(alphbet.charAt(random.nextInt(alphbet.length())));
		}

		return sb.toString();
	}

	///////////////// DECRYPT ////////////////

	// Reverses encrypt(): strips the filler characters and decodes each round.
	// On failure, returns the value reached before the failing step.
    public String decrypt(String data) {

		String result = data;

		try
		{
			result = new String(Base64.decode(data, Base64.DEFAULT));

			String leftHalf = result.substring(0, 4);

			String rightHalf = result.substring(10, result.length());

			result = leftHalf + rightHalf;

			result = new String(Base64.decode(result, Base64.DEFAULT));

			leftHalf = result.substring(0, 2);

			rightHalf = result.substring(8, result.length());

			result = leftHalf + rightHalf;

			result = new String(Base64.decode(result, Base64.DEFAULT));

			result = new String(Base64.decode(result, Base64.DEFAULT));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

        return result;
    }

	public static String round(double value) {
    	// Formats with the default locale, so 3.14159 gives 3.14 or 3,14 depending on its decimal
    	// separator.
    	return String.format("%.2f", value);
	}
}
