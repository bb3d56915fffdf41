package com.allavia.system;

import android.os.SystemClock;

import com.allavia.debug.KIDD_DEBUG;

/**
 * Measures the time between frames and prints the frame rate averaged over a number of frames.
 */
public class FPSManager
{
	private int m_Frames;
	private int m_FrameCount;
	private long m_LastTime;
	private long m_ElapsedTime;
	private long m_SumTime;

	public FPSManager(int frames)
	{
		m_Frames = frames;
		m_LastTime = SystemClock.uptimeMillis();
	}

	/**
	 * Called once a frame: takes the time since the previous call.
	 */
	public void calcFPS()
	{
		long now = SystemClock.uptimeMillis();
		m_ElapsedTime = now - m_LastTime;
		m_LastTime = now;
		m_SumTime += m_ElapsedTime;
		if (++m_FrameCount >= m_Frames)
		{
			KIDD_DEBUG.PRINT("FPS = " + m_Frames * 1000.0f / m_SumTime);
			m_FrameCount = 0;
			m_SumTime = 0;
		}
	}

	public long getElapsedTime()
	{
		return m_ElapsedTime;
	}
}
