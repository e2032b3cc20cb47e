/*
 * Checks ByteStringDecoder on one full 1024-byte block plus a 30-byte tail, with its tables either
 * as constructed or set by hand.
 */
package ru.dorranor.ref.biblefa.free;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ByteStringDecoderTest
{
	private static byte[] letters(int length)
	{
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++)
		{	bytes[i] = (byte)('a' + i % 26);
		}
		return bytes;
	}

	@Test
	public void placeholderTablesRotateEachBlockAndDropItsLast24Bytes()
	{
		byte[] message = letters(1024 + 30);
		// Block 0 gives bytes 1 to 1000 (1024 - 24 = 1000), and the 30-byte tail gives bytes 1025
		// to 1030 (30 - 24 = 6).
		String text = new String(message, 1, 1000) + new String(message, 1025, 6);
		assertEquals(text, new ByteStringDecoder().decode(message));
	}

	@Test
	public void byteTakesKeyAndMaskEntryAtItsOneBasedPositionModBlock()
	{
		ByteStringDecoder decoder = new ByteStringDecoder();
		for (int i = 0; i < 1024; i++)
		{	decoder.permutationTable[i] = i;
		}
		decoder.keyTable[1] = 1;
		decoder.maskTable[1] = 2;
		decoder.keyTable[2] = 4;
		byte[] message = new byte[1024 + 30];
		Arrays.fill(message, (byte)'a');
		char[] text = new char[1006];
		Arrays.fill(text, 'a');
		// Outputs 0 and 1000 come from input bytes 1 and 1025, each second in its block, so both
		// expect the same change.
		text[0] = text[1000] = 'b';
		text[1] = text[1001] = 'e';
		assertEquals(new String(text), decoder.decode(message));
	}

	@Test(expected = NegativeArraySizeException.class)
	public void messageUnder24BytesThrows()
	{
		new ByteStringDecoder().decode(letters(23));
	}
}
