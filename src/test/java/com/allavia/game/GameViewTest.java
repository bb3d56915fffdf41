/*
 * Robolectric tests that drive the real GameView and menus through Play, with screen taps given in
 * pixels with y downward. Each Tap is a down and an up, each followed by one frame. Play clears
 * the StubGL10 log before every frame, so assertions see only the last frame's calls. Texture
 * names are handed out in load order starting at 1.
 */
package com.allavia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allavia.constdata.Const;
import com.allavia.poppingfluffy.GameView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app as it runs: GameView with the real menus, taps in screen pixels on 800x480.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameViewTest
{
	private Play m_Play = new Play();
	private GameView m_View;

	@Before
	public void Start()
	{
		m_View = m_Play.Start();
	}

	@After
	public void Stop()
	{
		m_Play.Stop();
	}

	/**
	 * Builds the exact line StubGL10 logs for glColor4f; both sides print floats through string
	 * concatenation, so equal values give equal text.
	 */
	private String Color(float red, float green, float blue, float alpha)
	{
		return "glColor4f " + red + " " + green + " " + blue + " " + alpha;
	}

	@Test
	public void StartsOnTitleAndDrawsItInZOrder()
	{
		assertEquals("title", m_Play.Screen());
		m_Play.Key(KeyEvent.KEYCODE_BACK);
		List<String> calls = m_Play.m_GL.m_Calls;
		assertEquals(10, m_Play.m_GL.Count("glDrawArrays"));
		// The title sheet, loaded first, is bound for the background, drawn first (Z -101).
		assertEquals("glBindTexture 3553 1", calls.get(1));
		// Calls 1 to 5 are the first part's bind, colour, vertex pointer, texcoord pointer and
		// draw, in DrawGL's order. The region starts at the sheet's corner, and its right and
		// bottom edges are 0.78125 and 0.46875 of the sheet, listed in strip order.
		assertEquals("glTexCoordPointer 2 5126 0 [0.0, 0.46875, 0.78125, 0.46875, 0.0, 0.0, 0.78125, 0.0]", calls.get(4));
		// The quit overlay (Z -110 to -112) comes last, its text in its own colour.
		int blackBg = calls.indexOf(Color(1, 1, 1, 0.5f));
		assertTrue(blackBg > calls.lastIndexOf("glBindTexture 3553 2"));
		assertTrue(calls.indexOf(Color(0.25098039f, 0.13333334f, 0.05882353f, 1)) > blackBg);
	}

	@Test
	public void PlayThenStageOneIsChosen()
	{
		// (400, 300) is the title's Play button; (110, 110) is the first stage button of stage
		// select.
		m_Play.Tap(400, 300);
		assertEquals("stage select", m_Play.Screen());
		m_Play.Tap(110, 110);
		assertEquals("stage 1 chosen, SCENE_GAME", m_Play.Screen());
	}

	@Test
	public void QuitOverlayYesFinishesNoCloses()
	{
		m_Play.Key(KeyEvent.KEYCODE_BACK);
		// On the quit overlay, (480, 300) closes it and (320, 300) finishes the activity.
		m_Play.Tap(480, 300);
		assertEquals("title", m_Play.Screen());
		assertFalse(m_View.isFinishing());
		m_Play.Key(KeyEvent.KEYCODE_BACK);
		m_Play.Tap(320, 300);
		assertTrue(m_View.isFinishing());
	}

	@Test
	public void OptionFlipsSound()
	{
		SharedPreferences prefs = m_View.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		// The Option button at (400, 380) flips USE_SOUND, which starts as true when it is
		// missing.
		m_Play.Tap(400, 380);
		assertFalse(prefs.getBoolean(Const.USE_SOUND, true));
		m_Play.Tap(400, 380);
		assertTrue(prefs.getBoolean(Const.USE_SOUND, false));
	}

	@Test
	public void TwitterAndBuyOpenTheirPages()
	{
		m_Play.Tap(760, 130);
		// getNextStartedActivity takes the intent from the shadow's queue, so the buy page can be
		// read next on its own.
		Intent intent = shadowOf(m_View).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://twitter.com/", intent.getDataString());
		m_View.GotoMarketBuy();
		assertEquals("market://details?id=com.allavia.poppingfluffy", shadowOf(m_View).getNextStartedActivity().getDataString());
	}

	@Test
	public void StageSelectBackButtonAndKeyReturnToTitle()
	{
		m_Play.Tap(400, 300);
		// (70, 410) is stage select's on-screen back button.
		m_Play.Tap(70, 410);
		assertEquals("title", m_Play.Screen());
		m_Play.Tap(400, 300);
		m_Play.Key(KeyEvent.KEYCODE_BACK);
		assertEquals("title", m_Play.Screen());
	}

	@Test
	public void PressesThatChooseNothing()
	{
		m_Play.Touch(MotionEvent.ACTION_DOWN, 400, 300);
		// A press alone darkens Play to 0.6; a release away from it clears the shade and decides
		// nothing.
		assertTrue(m_Play.m_GL.m_Calls.contains(Color(0.6f, 0.6f, 0.6f, 1)));
		m_Play.Touch(MotionEvent.ACTION_UP, 10, 10);
		assertFalse(m_Play.m_GL.m_Calls.contains(Color(0.6f, 0.6f, 0.6f, 1)));
		assertEquals("title", m_Play.Screen());
		assertNull(shadowOf(m_View).getNextStartedActivity());
		// These events are dispatched without a following frame, at a spot with no button.
		m_View.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		m_View.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(m_Play.m_Renderer.m_MenuTitle.IsDecided());
		m_Play.Tap(400, 300);
		m_Play.Touch(MotionEvent.ACTION_DOWN, 110, 110);
		// A press on stage 1 released at x 204, off the button, leaves stage select open.
		m_Play.Touch(MotionEvent.ACTION_UP, 204, 110);
		assertEquals("stage select", m_Play.Screen());
	}

	@Test
	public void ChapterTwoTintsNumbersAndShowsSavedStars()
	{
		// commit writes the two stars for global stage 23 synchronously, before the menu reads
		// them.
		m_View.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(Const.CLEAR_STAGE + 23, 2).commit();
		m_Play.m_Renderer.m_MenuSelectStage.SetChapter(2);
		m_Play.Tap(400, 300);
		List<String> calls = m_Play.m_GL.m_Calls;
		// In chapter 2 the first part's colour call, at index 2, carries the chapter's tint.
		assertEquals(Color(0.96862745f, 0.827451f, 0.45098039f, 1), calls.get(2));
		// Stage 23's two stars come last, in front of the buttons.
		assertEquals(25, m_Play.m_GL.Count("glDrawArrays"));
		// Each part logs five calls ending in glDrawArrays, so size - 2 and size - 7 are the
		// texcoord calls of the last two parts, both in the star region.
		assertTrue(calls.get(calls.size() - 7).contains("[0.84375, 0.2734375,"));
		assertTrue(calls.get(calls.size() - 2).contains("[0.84375, 0.2734375,"));
		m_Play.Tap(110, 110);
		assertEquals("stage 22 chosen, SCENE_GAME", m_Play.Screen());
	}

	@Test
	public void DebugKeysStepTheBackground()
	{
		m_Play.Tap(400, 300);
		m_Play.Key(KeyEvent.KEYCODE_W);
		// The W key lowers the background's red by 1/255, which shows in the first part's colour
		// call.
		assertEquals(Color(12.0f / 255.0f - 1.0f / 255.0f, 228.0f / 255.0f, 156.0f / 255.0f, 1), m_Play.m_GL.m_Calls.get(2));
	}
}
