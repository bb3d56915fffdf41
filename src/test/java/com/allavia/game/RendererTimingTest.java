/*
 * Robolectric tests on a bare GameRenderer. Init gets an Application, and the surface is created
 * and changed by hand. The tests count update calls per onDrawFrame while the shadow clock moves.
 * They check GL calls in the StubGL10 log. No touches are sent, so the GameView cast in
 * TitleDecided is never reached.
 */
package com.allavia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allavia.constdata.Const;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Frame pacing, projection and zoom of the real renderer, on a clock the test moves.
 */
@RunWith(RobolectricTestRunner.class)
public class RendererTimingTest
{
	private int m_Updates;
	private StubGL10 m_GL = new StubGL10();
	/**
	 * Counts each update before passing it on, so a test sees how many catch-up steps a single
	 * frame ran.
	 */
	private GameRenderer m_Renderer = new GameRenderer()
	{
		@Override
		public void update(GL10 gl)
		{
			m_Updates++;
			super.update(gl);
		}
	};

	@Before
	public void Start()
	{
		m_Renderer.Init(RuntimeEnvironment.getApplication());
		m_Renderer.onSurfaceCreated(m_GL.m_GL, null);
		m_Renderer.onSurfaceChanged(m_GL.m_GL, 800, 480);
	}

	/**
	 * Moves the shadow clock that SystemClock reads, clears the log, and runs one frame.
	 */
	private int Frame(long elapsed)
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(elapsed));
		m_Updates = 0;
		m_GL.m_Calls.clear();
		m_Renderer.onDrawFrame(m_GL.m_GL);
		return m_Updates;
	}

	@Test
	public void FramesArmSleepAndCatchUp()
	{
		assertEquals(1, Frame(100));
		assertEquals(3, Frame(50));
		// Real time is measured here. A frame only 5 ms after the last one is ahead, so
		// onDrawFrame has to sleep at least 11 ms.
		long start = System.nanoTime();
		assertEquals(1, Frame(5));
		long slept = (System.nanoTime() - start) / 1000000;
		assertTrue("slept " + slept, slept >= 11 && slept < 100);
		// The 11 ms slept count against the next frame: 43 - 11 is one frame behind.
		assertEquals(2, Frame(43));
		// While paused and on the first frame after resume, a 50 ms gap gives one update, not the
		// three seen before.
		m_Renderer.onPause();
		assertEquals(1, Frame(50));
		m_Renderer.onResume();
		assertEquals(1, Frame(50));
		m_Renderer.onSurfaceChanged(m_GL.m_GL, 800, 480);
		assertEquals(1, Frame(50));
	}

	@Test
	public void ProjectionOncePerPauseAndZoomReachesViewport()
	{
		assertEquals(1, m_GL.Count("glOrthof"));
		// The 800x480 surface yields a 1600x960 viewport; after scaleScreen(BIGGER) the next draw
		// applies 1680x1008, 1.05 times as large, once.
		assertTrue(m_GL.m_Calls.contains("glViewport 0 0 1600 960"));
		m_GL.m_Calls.clear();
		m_Renderer.onSurfaceChanged(m_GL.m_GL, 800, 480);
		assertEquals(0, m_GL.Count("glOrthof"));
		m_Renderer.onPause();
		m_Renderer.onSurfaceChanged(m_GL.m_GL, 800, 480);
		assertEquals(1, m_GL.Count("glOrthof"));
		m_Renderer.scaleScreen(Const.BIGGER);
		Frame(16);
		assertTrue(m_GL.m_Calls.contains("glViewport 0 0 1680 1008"));
		Frame(16);
		assertEquals(0, m_GL.Count("glViewport"));
	}
}
