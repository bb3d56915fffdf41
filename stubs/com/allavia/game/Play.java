/*
 * Runs each frame itself on the test thread, calling onDrawFrame once after every surface step,
 * touch or key. GLSurfaceView instead calls it continuously from its own GL thread. Here, updates
 * therefore run only when a step ends.
 */
package com.allavia.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allavia.constdata.Const;
import com.allavia.poppingfluffy.GameView;
import com.allavia.ui_menu.MenuTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Stand-in for the device: runs GameView in Robolectric on an 800x480 landscape display, plays
 * the GL thread's part with StubGL10 (surface created, changed, a frame after each step) and plays
 * the steps of -Dplay, taps in screen pixels (y down) and keys, printing after each what is shown
 * and what happened. For example:
 *   mvn test -Dtest=Play -Dplay="tap 400 300; tap 110 110"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play
{
	public StubGL10 m_GL = new StubGL10();
	public ActivityController<GameView> m_Controller;
	public GameRenderer m_Renderer;

	public GameView Start()
	{
		m_Controller = Robolectric.buildActivity(GameView.class).setup();
		m_Renderer = GameRenderer.GetInstance();
		m_Renderer.onSurfaceCreated(m_GL.m_GL, null);
		Frame();
		m_Renderer.onSurfaceChanged(m_GL.m_GL, 800, 480);
		Frame();
		return m_Controller.get();
	}

	public void Frame()
	{
		m_GL.m_Calls.clear();
		m_Renderer.onDrawFrame(m_GL.m_GL);
	}

	public void Touch(int action, float x, float y)
	{
		m_Controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		Frame();
	}

	public void Tap(float x, float y)
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	public void Key(int keyCode)
	{
		m_Controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		m_Controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		Frame();
	}

	public String Screen()
	{
		if (m_Renderer.m_Scene == Const.SCENE_GAME)
		{
			return "stage " + m_Renderer.m_StageNum + " chosen, SCENE_GAME";
		}
		if (m_Renderer.m_IsSelectStage)
		{
			return "stage select";
		}
		return m_Renderer.m_MenuTitle.GetState() == MenuTitle._TITLE_STATE_.TITLESTATE_QUIT ? "title with the quit overlay" : "title";
	}

	public void Stop()
	{
		m_Controller.pause().stop().destroy();
	}

	@Test
	public void Run() throws Exception
	{
		Start();
		Print("start");
		for (String step : System.getProperty("play", "").split(";"))
		{
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("tap"))
			{
				Tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			}
			else if (words[0].equals("key"))
			{
				Key(KeyEvent.class.getField("KEYCODE_" + words[1]).getInt(null));
			}
			else
			{
				continue;
			}
			Print(step.trim());
		}
		Stop();
	}

	private void Print(String step)
	{
		GameView view = m_Controller.get();
		Intent started = shadowOf(view).getNextStartedActivity();
		boolean sound = view.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(Const.USE_SOUND, true);
		System.out.println(step + ": " + Screen() + ", " + m_GL.Count("glDrawArrays") + " parts drawn, sound " + (sound ? "on" : "off")
				+ (started != null ? ", activity started: " + started.getAction() + " " + started.getData() : "")
				+ (view.isFinishing() ? ", app finished" : ""));
	}
}
