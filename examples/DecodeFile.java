/*
 * Reads the whole file named by the first argument and prints what the decoder returns for its
 * bytes.
 */
import java.nio.file.Files;
import java.nio.file.Paths;

import ru.dorranor.ref.biblefa.free.ByteStringDecoder;

public class DecodeFile
{
	public static void main(String[] args) throws Exception
	{
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before any file is read.
		byte[] bytes = Files.readAllBytes(Paths.get(args[0]));
		System.out.println(new ByteStringDecoder().decode(bytes));
	}
}
