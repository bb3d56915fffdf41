package com.allavia.game;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0, which Robolectric does not host: a GL10 that takes
 * every call, hands out texture names and logs each call with its arguments (float buffers as
 * their values), so a run can tell what reached GL.
 */
public class StubGL10 implements InvocationHandler
{
	public final ArrayList<String> m_Calls = new ArrayList<String>();
	public final GL10 m_GL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	private int m_NextTexture = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		StringBuilder call = new StringBuilder(method.getName());
		if (method.getName().equals("glGenTextures"))
		{
			for (int i = 0; i < (Integer)args[0]; i++)
			{
				((int[])args[1])[(Integer)args[2] + i] = m_NextTexture++;
			}
		}
		for (Object arg : args == null ? new Object[0] : args)
		{
			if (arg instanceof FloatBuffer)
			{
				float[] values = new float[((FloatBuffer)arg).remaining()];
				((FloatBuffer)arg).duplicate().get(values);
				arg = Arrays.toString(values);
			}
			call.append(' ').append(arg);
		}
		m_Calls.add(call.toString());
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object)0 : type == boolean.class ? (Object)false : null;
	}

	/**
	 * How many times a call was made since the log was last cleared.
	 */
	public int Count(String name)
	{
		int count = 0;
		for (String call : m_Calls)
		{
			if (call.equals(name) || call.startsWith(name + " "))
			{
				count++;
			}
		}
		return count;
	}
}
