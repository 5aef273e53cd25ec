/*
 * Prints the integer ids of generated resource fields, found by reflection on the nested classes
 * of R. Arguments come in TYPE NAME pairs. Each pair is resolved by find and printed in hex by
 * hex; int arrays print as a bracketed list. A pair that cannot be found sets the exit status to 1
 * but does not stop the pairs after it.
 */
import com.zenbefen.appl0ltj9mzti.R;

import java.lang.reflect.Field;
import java.util.StringJoiner;

public class ResourceIds
{
	public static void main(String[] args) throws IllegalAccessException
	{
		// An odd count would leave a TYPE without its NAME, so it is rejected before args[i + 1]
		// is read.
		if (args.length == 0 || args.length % 2 != 0)
		{
			System.err.println("usage: ResourceIds TYPE NAME [TYPE NAME ...]");
			System.exit(1);
		}
		int status = 0;
		for (int i = 0; i < args.length; i += 2)
		{
			String name = "R." + args[i] + "." + args[i + 1];
			Field field = find(args[i], args[i + 1]);
			if (field == null)
			{
				System.err.println("no " + name);
				status = 1;
			}
			else if (field.getType() == int[].class)
			{
				StringJoiner ids = new StringJoiner(", ", "[", "]");
				for (int id : (int[]) field.get(null))
				{
					ids.add(hex(id));
				}
				System.out.println(name + " = " + ids);
			}
			else
			{
				System.out.println(name + " = " + hex(field.getInt(null)));
			}
		}
		// The status stays 0 only if every pair was found.
		System.exit(status);
	}

	private static Field find(String type, String name)
	{
		for (Class<?> nested : R.class.getDeclaredClasses())
		{
			// The first nested class whose simple name matches decides the result; a missing field
			// there returns null without trying any other class.
			if (nested.getSimpleName().equals(type))
			{
				try
				{
					return nested.getField(name);
				}
				catch (NoSuchFieldException e)
				{
					return null;
				}
			}
		}
		return null;
	}

	private static String hex(int id)
	{
		// Pads to eight hex digits, so 255 prints as 0x000000ff.
		return String.format("0x%08x", id);
	}
}
