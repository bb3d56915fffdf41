/*
 * An activity that hands itself to the shared renderer, shows that renderer in a GLSurfaceView,
 * and forwards touches, key presses and pause/resume to it.
 */
package com.allavia.poppingfluffy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allavia.game.GameRenderer;

/**
 * The start: a GLSurfaceView running the game's renderer, with touches, keys and pause/resume
 * handed on to it.
 */
public class GameView extends Activity
{
	private GLSurfaceView m_GLView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Init runs before setRenderer because the GL thread may start calling the renderer as
		// soon as it is set.
		GameRenderer.GetInstance().Init(this);
		m_GLView = new GLSurfaceView(this);
		m_GLView.setRenderer(GameRenderer.GetInstance());
		setContentView(m_GLView);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_GLView.onPause();
		GameRenderer.GetInstance().onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_GLView.onResume();
		GameRenderer.GetInstance().onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// getActionMasked removes the pointer index, so actions from second fingers arrive as
		// pointer codes, which touchEvent ignores.
		GameRenderer.GetInstance().touchEvent(event.getX(), event.getY(), event.getActionMasked());
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		GameRenderer.GetInstance().keyDown(keyCode);
		// BACK is always consumed, so the system never closes the activity; the renderer decides
		// between the quit overlay and returning to the title.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens this app's page in the store.
	 */
	public void GotoMarketBuy()
	{
		OpenUrl("market://details?id=" + getPackageName());
	}

	public void OpenUrl(String url)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
