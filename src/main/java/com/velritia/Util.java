package com.velritia;

import java.math.BigInteger;

public final class Util
{
	// Constants.
	//..........................................................................

	public static final BigInteger BI_ZERO = BigInteger.valueOf(0);

	public static final BigInteger BI_ONE = BigInteger.valueOf(1);

	// Methods.
	//..........................................................................
	


	public Util()
	{
		super();
	}

	public static int ByteArrayToint(byte[] b)
	{
		// Little-endian, and b needs at least four bytes: {0x01, 0x00, 0x00, 0x00} gives 1.
		return (b[3] & 0xFF) << 24 | (b[2] & 0xFF )<< 16 | (b[1] & 0xFF) << 8 | b[0] & 0xFF;
	}

	/**
	 * Returns TRUE iif the specified byte arrays are equal as in having the
	 * same length and the same values at each index position.
	 * 
	 * @param a1
	 *            the first byte array.
	 * @param a2
	 *            the second byte array.
	 * @return true if the byte arrays are equal;
	 */
	public static boolean equals(byte[] a1, byte[] a2)
	{
		boolean result = false;
		if (a1 == null && a2 == null) // both null
			result = true;
		else if (a1 == null ^ a2 == null) // only one is null
			result = false;
		else
		{ // both are !null
			int aLen = a1.length;
			if (aLen != a2.length)
				result = false;
			else
			{
				result = true;
				for (int i = 0; i < aLen; i++)
					if (a1[i] != a2[i])
					{
						result = false;
						break;
					}
			}
		}
		return result;
	}

	public static void printfHexString(byte[] b){
		int count = 0;
		for (int i = 0; i <b.length ; i++) {
			String temp = Integer.toHexString(b[i] & 0xFF);
			if(temp.length()==1){
				temp= "0" +temp;
			}
			System.out.printf(temp.toUpperCase()+" ");
			count++;
			// Starts a new line after every 16 bytes.
			if(count%16==0){
				System.out.printf("\n");
			}
		}
	}

	public static void printfHexStringAndTitle(String title,byte[] b){
		System.out.println(title+" :");
		printfHexString(b);
		System.out.println();
	}

	public static byte[] toFixedLenByteArray(BigInteger bi, int outLen)
	{
		byte[] result = null;
		// Zero and negative values are both rejected.
		if (bi.signum() != 1)
			throw new IllegalArgumentException("BigInteger not positive.");
		else
		{
			byte[] tmp = bi.toByteArray();
			int tmpLen = tmp.length;
			if (tmpLen <= 0)
				throw new IllegalArgumentException("BigInteger too small.");
			else
			{
				// toByteArray adds a zero sign byte when the top bit is set (255 gives {0x00,
				// 0xFF}), and it must not count toward outLen.
				int offset = tmp[0] == 0x00 ? 1 : 0;
				int realLen = tmpLen - offset;
				if (realLen > outLen)
					throw new IllegalArgumentException("BigInteger too large.");
				else
				{
					result = new byte[outLen];
					// Right-aligned with zero padding: 255 with outLen 4 gives 00 00 00 FF.
					System.arraycopy(tmp, offset, result, outLen - realLen,
							realLen);
				}
			}
		}
		return result;
	}

	/**
	 * Lowest byte first, matching ByteArrayToint.
	 */
	public static byte[] intToByteArray(int a) {
		return new byte[] {
				(byte) (a & 0xFF),
				(byte) ((a >> 8) & 0xFF),
				(byte) ((a >> 16) & 0xFF),
				(byte) ((a >> 24) & 0xFF)
		};
	}

}
