/*
 * Checks the id layout of R through reflection. The first test requires each id outside styleable
 * to have top byte 0x7f, a type byte that is the same within its class and not shared with any
 * other class, and a value no other field has. The second test requires each styleable index to
 * fall inside its array and to point at the matching attr.
 */
package com.zenbefen.appl0ltj9mzti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest
{
	@Test
	public void everyIdIsUniqueWithItsTypeByte() throws Exception
	{
		Map<Integer, String> owners = new HashMap<>();
		Map<Integer, String> types = new HashMap<>();
		for (Class<?> type : R.class.getDeclaredClasses())
		{
			// styleable holds arrays and indices, not ids, so the second test covers it.
			if (type == R.styleable.class)
			{
				continue;
			}
			Integer typeByte = null;
			for (Field field : type.getFields())
			{
				int id = field.getInt(null);
				String name = "R." + type.getSimpleName() + "." + field.getName();
				assertEquals(name, 0x7f, id >>> 24);
				if (typeByte == null)
				{
					// The type byte is bits 16 to 23, so 0x7f040001 gives 0x04. It is taken from
					// the class's first field and compared against every later field.
					typeByte = (id >> 16) & 0xff;
					// put returns the class that already claimed this byte, so a non-null result
					// means two classes share it.
					assertNull(name + " shares its type byte", types.put(typeByte, type.getSimpleName()));
				}
				assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
				String other = owners.put(id, name);
				assertNull(name + " has the id of " + other, other);
			}
		}
	}

	@Test
	public void everyStyleableIndexPointsAtItsAttr() throws Exception
	{
		Map<String, int[]> arrays = new HashMap<>();
		Map<String, Integer> counts = new HashMap<>();
		for (Field field : R.styleable.class.getFields())
		{
			if (field.getType() == int[].class)
			{
				arrays.put(field.getName(), (int[]) field.get(null));
				counts.put(field.getName(), 0);
			}
		}
		for (Field field : R.styleable.class.getFields())
		{
			if (field.getType() != int.class)
			{
				continue;
			}
			String name = field.getName();
			String view = null;
			for (String candidate : arrays.keySet())
			{
				// The longest matching prefix wins. For an index Foo_Bar_x with arrays Foo and
				// Foo_Bar, it picks Foo_Bar.
				if (name.startsWith(candidate + "_") && (view == null || candidate.length() > view.length()))
				{
					view = candidate;
				}
			}
			assertNotNull(name + " has no array", view);
			int[] attrs = arrays.get(view);
			int index = field.getInt(null);
			assertTrue(name + " = " + index, index >= 0 && index < attrs.length);
			String attr = name.substring(view.length() + 1);
			if (attr.startsWith("android_"))
			{
				// These attrs are not in R.attr, so only their top byte is checked.
				assertEquals(name, 0x01, attrs[index] >>> 24);
			}
			else
			{
				// getField throws if R.attr has no field with this name, which fails the test.
				assertEquals(name, R.attr.class.getField(attr).getInt(null), attrs[index]);
			}
			counts.merge(view, 1, Integer::sum);
		}
		for (Map.Entry<String, int[]> entry : arrays.entrySet())
		{
			// The number of index fields that name an array must equal the array's length.
			assertEquals(entry.getKey(), entry.getValue().length, counts.get(entry.getKey()).intValue());
		}
	}
}
