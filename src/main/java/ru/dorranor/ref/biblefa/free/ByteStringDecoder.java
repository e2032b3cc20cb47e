package ru.dorranor.ref.biblefa.free;

import java.io.UnsupportedEncodingException;

public class ByteStringDecoder
{
    // Placeholder: XOR mask applied after the blocks are unshuffled (1024 entries).
    byte[] maskTable = new byte[1024];

    // Placeholder: permutation of the indices 0..1023 used to unshuffle each block.
    int[] permutationTable = new int[1024];

    // Placeholder: XOR key applied before the blocks are unshuffled (1024 entries).
    byte[] keyTable = new byte[1024];


	/**
	 * Overwrites the caller's array in place; input under 24 bytes makes the text length negative
	 * and throws.
	 */
	public String decode(byte[] bytes)
	{
		int i,x, messageLength;

		
		messageLength = bytes.length;
		
		int[] blockPermutation = new int[1024];

		// first XOR pass, key position repeats every 1024 bytes
		for (i=1;i<=messageLength;i++)
		{	x = i;
			while (x >= 1024)
			{	x = x - 1024;
			}
			// Uses the 1-based position mod 1024, so byte 0 takes keyTable[1] and byte 1023 takes
			// keyTable[0].
			bytes[i-1] = (byte)(bytes[i-1] ^ keyTable[x]);
		}
		
		// undo the shuffle of every 1024-byte block
		i = 0;
		while (i < messageLength)
		{
			int k = messageLength - i;
			if (k > 1024) 
			{	k = 1024;
			}
			int m=0;
			x = 0;
			// Keeps entries below k in table order, so a short last block swaps only within
			// itself.
			while (x <= 1023)
			{	if (permutationTable[x] < k)
				{	blockPermutation[m] = permutationTable[x];
					m++;
				}
				x++;
			}
			k--;
			// Swaps go from block end to start; the order matters.
			while (k >= 0)
			{	byte temp 				= bytes[k + i];
				bytes[k + i] 			= bytes[blockPermutation[k] + i];
				bytes[blockPermutation[k] + i]= temp;
				k = k-1;
			}
			i=i+1024;
		}
	
		// second XOR pass
		for (i=1; i<=messageLength; i++)
		{	x = i;
			while (x >= 1024)
			{	x = x - 1024;
			}
			bytes[i-1] = (byte)(bytes[i-1] ^ maskTable[x]);
		}	
			
		// drop the trailing 24 bytes of every block
		int textLength = messageLength - (messageLength-1)/1024*24-24;
		// Each block loses 24 bytes: 2048 input bytes give 2000.
		byte[] text = new byte[textLength];
		for (i=0;i<messageLength;i++)
		{
			int blockStart = i/1024*1024;
			int blockLength = messageLength - blockStart;
			if (blockLength > 1024) 
			{	blockLength = 1024;
			}	
			if (i < blockStart + blockLength - 24) {text[i - i/1024*24]=bytes[i];}
		}
		String result = "error while decoding";
		try {
			 result = new String(text,"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}



}
