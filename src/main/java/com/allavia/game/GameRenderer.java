/*
 * Runs the menus of the game as one shared renderer. GameView delivers touchEvent and keyDown from
 * the UI thread, while update and draw come from the frame callbacks. All four methods are
 * synchronized on the instance, so input can't interleave with a frame. Input goes to the title or
 * the stage-select menu according to m_IsSelectStage. Update acts once a menu is decided, and
 * choosing a stage moves m_Scene to SCENE_GAME, where input and updates stop. Each draw renders
 * the current menu, whose parts queue themselves through AddDraw, then draws and empties that
 * queue.
 */
package com.allavia.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.poppingfluffy.GameView;
import com.allavia.ui.DrawPart;
import com.allavia.ui_menu.MenuSelectStage;
import com.allavia.ui_menu.MenuTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's renderer: runs the title and stage-select menus and draws what they queue. The UI
 * thread's touches and keys and the GL thread's frames take turns on this object.
 */
public class GameRenderer extends ClearRenderer
{
	/**
	 * Created lazily by GetInstance; GameView, DrawPart.Draw and StaticData all reach the renderer
	 * through it.
	 */
	private static GameRenderer s_Instance;

	/**
	 * Const.SCENE_MENU while the menus run; once it is SCENE_GAME, touchEvent, keyDown and update
	 * return at once.
	 */
	int m_Scene;
	boolean m_IsSelectStage;
	MenuTitle m_MenuTitle;
	MenuSelectStage m_MenuSelectStage;
	/**
	 * Filled by DrawPart.Draw during a menu's Render and emptied at the end of each draw.
	 */
	private ArrayList<DrawPart> m_DrawList = new ArrayList<DrawPart>();
	// Texture sheets of the current surface by drawable id.
	private HashMap<Integer, Integer> m_Textures = new HashMap<Integer, Integer>();

	public static GameRenderer GetInstance()
	{
		if (s_Instance == null)
		{
			s_Instance = new GameRenderer();
		}
		return s_Instance;
	}

	/**
	 * StaticData.GetStageStar reads saved stars through this context.
	 */
	public Context getContext()
	{
		return m_Context;
	}

	@Override
	public void Init(Context newContext)
	{
		super.Init(newContext);
		// The menus must exist before ShowTitle, which calls m_MenuTitle.Start().
		m_MenuTitle = new MenuTitle();
		m_MenuSelectStage = new MenuSelectStage();
		ShowTitle();
	}

	/**
	 * Also used to leave stage select, by the BACK key or the menu's back button.
	 */
	private void ShowTitle()
	{
		m_Scene = Const.SCENE_MENU;
		m_IsSelectStage = false;
		m_MenuTitle.Start();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		super.onSurfaceCreated(gl, config);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Source-alpha blending lets a part's alpha, such as the half-transparent quit overlay,
		// show what lies behind it.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// A new surface has lost the textures of the old one.
		m_Textures.clear();
	}

	/**
	 * Screen pixels (y down) become virtual pixels (y up) at the drawing's scale.
	 */
	@Override
	public synchronized void touchEvent(float x, float y, int eventCode)
	{
		if (m_Scene != Const.SCENE_MENU)
		{
			return;
		}
		// The y axis flips against m_ScreenHeight; with m_ScreenHeight 480, a touch at y 110
		// becomes 370 before the scale factors apply.
		float touchX = x * Const.SCREEN_TIMES * m_Width / m_ViewWidth;
		float touchY = (m_ScreenHeight - y) * Const.SCREEN_TIMES * m_Height / m_ViewHeight;
		// Actions other than down, move and up are dropped.
		switch (eventCode)
		{
		case MotionEvent.ACTION_DOWN:
			if (m_IsSelectStage) m_MenuSelectStage.OnTouchDown(touchX, touchY);
			else m_MenuTitle.OnTouchDown(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (m_IsSelectStage) m_MenuSelectStage.OnTouchMove(touchX, touchY);
			else m_MenuTitle.OnTouchMove(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			if (m_IsSelectStage) m_MenuSelectStage.OnTouchUp(touchX, touchY);
			else m_MenuTitle.OnTouchUp(touchX, touchY);
			break;
		}
	}

	/**
	 * BACK opens the title's quit overlay, or leaves stage select; other keys go to stage select.
	 */
	public synchronized void keyDown(int keyCode)
	{
		if (m_Scene != Const.SCENE_MENU)
		{
			return;
		}
		if (!m_IsSelectStage)
		{
			// On the title every key other than BACK is ignored.
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				m_MenuTitle.SetState(MenuTitle._TITLE_STATE_.TITLESTATE_QUIT);
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			ShowTitle();
		}
		else
		{
			m_MenuSelectStage.OnkeyDown(keyCode);
		}
	}

	@Override
	public synchronized void update(GL10 gl)
	{
		if (m_Scene != Const.SCENE_MENU)
		{
			return;
		}
		if (m_IsSelectStage)
		{
			m_MenuSelectStage.Update();
			// A decision is acted on only in the update that sees it. m_StageNum takes the global
			// number that the stage-select menu left in StaticData.ChangeStageNum.
			if (m_MenuSelectStage.IsDecided())
			{
				if (m_MenuSelectStage.GetSelectButton() == MenuSelectStage._STAGEBUTTON_STYLE_.STAGEBUTTON_STAGE)
				{
					m_StageNum = StaticData.ChangeStageNum;
					m_Scene = Const.SCENE_GAME;
				}
				else
				{
					ShowTitle();
				}
			}
			// Returning here keeps the title's Update from running in a frame that belongs to
			// stage select.
			return;
		}
		m_MenuTitle.Update();
		if (m_MenuTitle.IsDecided())
		{
			TitleDecided(m_MenuTitle.GetSelectButton());
		}
	}

	private void TitleDecided(MenuTitle._TITLE_TYPE_ button)
	{
		// The cast runs before the switch, so every title decision needs the context to be the
		// GameView activity; an Application context would throw here.
		GameView view = (GameView) m_Context;
		switch (button)
		{
		case TITLETYPE_PLAY:
			m_IsSelectStage = true;
			m_MenuSelectStage.Start();
			// Returns without restarting the title, because stage select now owns input and
			// drawing.
			return;
		case TITLETYPE_OPTION:
			SharedPreferences prefs = m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
			// A missing key counts as true, so the first press turns sound off; apply updates the
			// in-memory value at once and writes to disk later.
			prefs.edit().putBoolean(Const.USE_SOUND, !prefs.getBoolean(Const.USE_SOUND, true)).apply();
			break;
		case TITLETYPE_TWITTER:
			view.OpenUrl("https://twitter.com/");
			break;
		case TITLETYPE_FACEBOOK:
			view.OpenUrl("https://www.facebook.com/");
			break;
		case TITLETYPE_QUIT:
			view.finish();
			break;
		default:
			break;
		}
		// Every choice except PLAY ends here, so the title menu restarts.
		m_MenuTitle.Start();
	}

	public void AddDraw(DrawPart part)
	{
		m_DrawList.add(part);
	}

	@Override
	public synchronized void draw(GL10 gl)
	{
		// The flag is set outside this class; the new viewport is applied once and then the flag
		// is cleared.
		if (m_ScaleScreen)
		{
			gl.glViewport(0, 0, (int)m_ViewWidth, (int)m_ViewHeight);
			m_ScaleScreen = false;
		}
		// Only colour is cleared and no depth buffer is used, so the sort order alone decides
		// which part covers another.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if (m_Scene == Const.SCENE_MENU)
		{
			if (m_IsSelectStage) m_MenuSelectStage.Render();
			else m_MenuTitle.Render();
		}
		// Highest Z first, so that lower Z ends in front; parts of equal Z keep their call order.
		Collections.sort(m_DrawList, (a, b) -> Float.compare(b.Z, a.Z));
		for (DrawPart part : m_DrawList)
		{
			// A sheet not yet in the cache is created here, in the middle of drawing, before its
			// first part is bound.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, GetTexture(gl, part.GetDrawModel()));
			part.DrawGL(gl);
		}
		// Each frame therefore draws only what Render queued during that frame.
		m_DrawList.clear();
	}

	/**
	 * The GL texture of a sheet, loaded the first time the surface needs it.
	 */
	private int GetTexture(GL10 gl, int drawModel)
	{
		// The cache is keyed by drawable id. onSurfaceCreated clears it, so a new surface reloads
		// each sheet on first use.
		Integer texture = m_Textures.get(drawModel);
		if (texture == null)
		{
			int[] names = new int[1];
			gl.glGenTextures(1, names, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Turning off density scaling keeps the bitmap at the file's own pixel size, so
			// DrawPart's texture coordinates keep matching the region.
			options.inScaled = false;
			Bitmap bitmap = BitmapFactory.decodeResource(m_Context.getResources(), drawModel, options);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// After texImage2D, GL holds its own copy of the pixels, so the bitmap can be freed.
			bitmap.recycle();
			texture = names[0];
			m_Textures.put(drawModel, texture);
		}
		return texture;
	}
}
