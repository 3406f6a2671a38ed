/*
 * Caches one adapter per message, builder and enum class; each is created on first request under
 * the instance lock and reused afterwards. The constructor passes each field of exact type
 * Extension found on the given classes to a.a. parseFrom wraps the bytes with i.a and hands them
 * to the cached adapter for messageClass.
 */
package com.squareup.wire;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Wire
{
	/**
	 * Adapter caches keyed by class; entries are never removed.
	 */
	private final Map<Class<? extends Message>, MessageAdapter<? extends Message>> b;
	private final Map<Class<? extends Message.Builder>, a_2<? extends Message.Builder>> c;
	private final Map<Class<? extends ProtoEnum>, b_2<? extends ProtoEnum>> d;
	/**
	 * Receives each Extension read by the constructor.
	 */
	final d a;

	public Wire(List<Class<?>> list)
	{
		b = new LinkedHashMap<>();
		c = new LinkedHashMap<>();
		d = new LinkedHashMap<>();
		a = new d();
		// Register every static Extension field declared by the given classes
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			// getDeclaredFields returns fields declared on that class only, private ones included,
			// but not inherited ones.
			Field fields[] = ((Class)iterator.next()).getDeclaredFields();
			int count = fields.length;
			for (int index = 0; index < count; index++)
			{
				Field field = fields[index];
				// Exact type match, so a field declared as a subclass of Extension is skipped.
				if (field.getType().equals(Extension.class))
				{
					try
					{
						// get(null) reads a static field. A private field raises
						// IllegalAccessException, and an instance field throws
						// NullPointerException.
						a.a((Extension)field.get(null));
					}
					catch (IllegalAccessException illegalAccessException)
					{
						// Rethrown unchecked, so the constructor fails rather than skipping the
						// field.
						throw new AssertionError(illegalAccessException);
					}
				}
			}

		}

	}

	public Wire(Class<?>... classes)
	{
		this(Arrays.asList(classes));
	}

	/**
	 * The lock makes concurrent first calls for one type share a single adapter, which also
	 * receives this Wire.
	 */
	synchronized <M extends Message> MessageAdapter<M> a(Class<M> type)
	{
		MessageAdapter adapter = b.get(type);
		if (adapter == null)
		{
			adapter = new MessageAdapter<>(this, type);
			b.put(type, adapter);
		}
		return adapter;
	}

	synchronized <B extends Message.Builder> a_2<B> b(Class<B> type)
	{
		a_2 adapter = c.get(type);
		if (adapter == null)
		{
			adapter = new a_2<>(type);
			c.put(type, adapter);
		}
		return adapter;
	}

	synchronized <E extends ProtoEnum> b_2<E> c(Class<E> type)
	{
		b_2 adapter = d.get(type);
		if (adapter == null)
		{
			adapter = new b_2<>(type);
			d.put(type, adapter);
		}
		return adapter;
	}

	public <M extends Message> M parseFrom(byte bytes[], Class<M> messageClass)
		throws IOException
	{
		f.a(bytes, "bytes");
		f.a(messageClass, "messageClass");
		return a(i.a(bytes), messageClass);
	}

	/**
	 * Looks up or creates the adapter for messageClass, then reads the message from input.
	 */
	private <M extends Message> M a(i input, Class<M> messageClass)
		throws IOException
	{
		return a(messageClass).a(input);
	}
}
