package com.allavia.debug;

import android.util.Log;

import com.allavia.constdata.Const;

/**
 * Debug output, written to the Android log only when Const.KIDD_DEBUG is on.
 */
public class KIDD_DEBUG
{
	public static void PRINT(String text)
	{
		if (Const.KIDD_DEBUG)
		{
			Log.d("KIDD_DEBUG", text);
		}
	}
}
