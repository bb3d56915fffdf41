/*
 * Runs the stage-selection screen: a 3-by-7 grid of stage buttons for one chapter, a back button,
 * and a buy dialog that the free version shows for locked stages. The caller sets the chapter,
 * calls Start each time the screen opens, then calls Update and Render every frame and forwards
 * touch events. A touch counts only if press and release land on the same button; OnTouchUp then
 * sets IsDecided and writes the chapter-wide stage number to StaticData.ChangeStageNum. m_State
 * decides which buttons TouchButtonCheck tests and whether Render draws the dialog.
 */
package com.allavia.ui_menu;

import android.view.KeyEvent;

import com.allavia.base.GAME_Color;
import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.game.GameRenderer;
import com.allavia.poppingfluffy.GameView;
import com.allavia.poppingfluffy.R;
import com.allavia.ui.Button;
import com.allavia.ui.DrawPart;
import com.allavia.ui.StageButton;

import java.util.ArrayList;


public class MenuSelectStage
{
	/**
	 * Hit results from TouchButtonCheck; NONE means no button was hit.
	 */
	public enum _STAGEBUTTON_STYLE_
	{
		STAGEBUTTON_NONE,
		STAGEBUTTON_BACK,
		STAGEBUTTON_STAGE,
		STAGEBUTTON_YES,
		STAGEBUTTON_NO,
	};

	/**
	 * SELECT allows grid and back input; BUY shows the dialog and only its yes and no buttons
	 * respond.
	 */
	public enum _STAGESTATE_
	{
		STAGESATE_SELECT,
		STAGESATE_BUY,
	}

	/**
	 * Button under the latest press or release, rewritten on every TouchButtonCheck call.
	 */
	private _STAGEBUTTON_STYLE_ m_TouchButton;
	/**
	 * Button captured on press; a release must hit the same one to take effect.
	 */
	private _STAGEBUTTON_STYLE_ m_SelectButton;

	private ArrayList<Button> m_ButtonList;
	/**
	 * Stage under the touch, 1 to 21 within the chapter, or 0 when no stage button was hit.
	 */
	private int m_TouchStage;
	private int m_SelectStage;
	private StageButton[] m_StageButtons;
	/**
	 * Set once a stage or back is confirmed; only Start clears it.
	 */
	private boolean m_IsDecided;
	private _STAGESTATE_ m_State;
	private DrawPart m_BackGround;

	private DrawPart m_BlackBg;
	private DrawPart m_TextBg;
	private DrawPart m_TextBuy;
	private Button m_BackButton;
	private Button m_ButtonYes;
	private Button m_ButtonNo;
	/**
	 * Chapter 1 to 3, used to tint the background and offset stage numbers; starts at 1.
	 */
	private int m_SelectChapter;

	/**
	 * Colour channels are in the 0 to 1 range, so byte values are divided by 255.
	 */
	public static final GAME_Color CHAPTER1_COLOR = new GAME_Color(12.0f / 255.0f, 228.0f / 255.0f, 156.0f / 255.0f, 1.0f);
	public static final GAME_Color CHAPTER2_COLOR = new GAME_Color(0.96862745f, 0.827451f, 0.45098039f, 1);
	public static final GAME_Color CHAPTER3_COLOR = new GAME_Color(96.0f / 255.0f, 83.0f / 255.0f, 255.0f / 255.0f, 1.0f);

	public MenuSelectStage()
	{
		m_ButtonList = new ArrayList<Button>();
		m_SelectChapter = 1;



		// The back button goes in m_ButtonList so Update and Render reach it; the dialog parts
		// below do not.
		m_BackButton = new Button(70, 70, 47, 47, 94, 132, 94, 94);
		m_BackButton.SetDrawModel(R.drawable.button);
		m_ButtonList.add(m_BackButton);



		m_IsDecided = false;

		m_BackGround = new DrawPart( Const.SCREEN_WIDTH / 2.0f, Const.SCREEN_HEIGHT / 2.0f, Const.SCREEN_WIDTH / 2.0f, Const.SCREEN_HEIGHT / 2.0f, 0, 480,
				Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT);
		m_BackGround.Z = 1;
		m_BackGround.SetDrawModel(R.drawable.menu_title);

		m_State = _STAGESTATE_.STAGESATE_SELECT;

		// Dialog parts are built once and drawn only while m_State is BUY.
		m_BlackBg = new DrawPart(400, 240, 420, 260, 653, 132, 50, 50);
		m_BlackBg.SetDrawModel(R.drawable.button);
		m_BlackBg.SetAlpha(0.5f);
		m_BlackBg.Z = -210;
		m_TextBg = new DrawPart(400, 245, 446*0.5f, 129.558f, 0, 721, 446, 303);
		m_TextBg.SetDrawModel(R.drawable.button);
		m_TextBg.Z = -211;
		
		m_TextBuy=new DrawPart(400, 285, 170, 39, 0, 245, 341, 79);
		m_TextBuy.SetDrawModel(R.drawable.font);
		m_TextBuy.SetColor(0.25098039f, 0.13333334f, 0.05882353f, 1.0f);
		m_TextBuy.Z=-212;
		m_ButtonYes = new Button(320, 180, 94*0.45f, 94*0.45f, 904, 0, 94, 94);
		m_ButtonYes.Z=-212;
		m_ButtonYes.SetDrawModel(R.drawable.button);
		m_ButtonNo = new Button(480, 180, 94*0.45f, 94*0.45f, 0, 132, 94, 94);
		m_ButtonNo.Z=-212;
		m_ButtonNo.SetDrawModel(R.drawable.button);
	}

	public void SetChapter(int chapter)
	{
		m_SelectChapter = chapter;
	}

	/**
	 * Must run before the first Update or Render, since it creates m_StageButtons; making new
	 * buttons each time also drops any leftover touch or lock state.
	 */
	public void Start()
	{
		m_IsDecided = false;
		m_SelectButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_NONE;

		m_StageButtons = new StageButton[21];
		for (int i = 0; i < m_StageButtons.length; i++)
		{
			// Seven columns 94 apart from x 110, rows 93 apart down from y 370; index 8 gives x
			// 204, y 277, and shows stage 9.
			StageButton stage = new StageButton(i % 7 * 94 + 110, 370 - i / 7 * 93, 45, 45, 864, 111, 106, 113);
			stage.SetDrawModel(R.drawable.menu_chapter);
			stage.SetCanTouch(true);
			stage.SetStage(i + 1);
			stage.SetVectorZ(stage.Z - 11);

			m_StageButtons[i] = stage;

			// Converts to a number counted across chapters: chapter 2, index 3 gives (2-1)*21+3+1
			// = 25.
			int actualStage = (m_SelectChapter - 1) * m_StageButtons.length + i + 1;
			m_StageButtons[i].SetStageStar(StaticData.GetStageStar(actualStage));
		}
		
		// Indices 14 to 20 are stages 15 to 21, matching the greater-than-14 test in OnTouchUp.
		if(Const.GAME_VERSION==Const._GAME_VERSION_.VERSION_FREE)
		{
			for (int i = 14; i < m_StageButtons.length; i++)
			{
				m_StageButtons[i].SetIsLockBuy(true);
			}
		}


		
		// A chapter outside 1 to 3 keeps whatever tint the background already had.
		if (m_SelectChapter == 1)
		{
			m_BackGround.SetColor(CHAPTER1_COLOR.mRed, CHAPTER1_COLOR.mGreen, CHAPTER1_COLOR.mBlue, CHAPTER1_COLOR.mAlpha);
		}
		else if (m_SelectChapter == 2)
		{
			m_BackGround.SetColor(CHAPTER2_COLOR.mRed, CHAPTER2_COLOR.mGreen, CHAPTER2_COLOR.mBlue, CHAPTER2_COLOR.mAlpha);
		}
		else if (m_SelectChapter == 3)
		{
			m_BackGround.SetColor(CHAPTER3_COLOR.mRed, CHAPTER3_COLOR.mGreen, CHAPTER3_COLOR.mBlue, CHAPTER3_COLOR.mAlpha);
		}


		m_State = _STAGESTATE_.STAGESATE_SELECT;
	}

	public void Update()
	{
		for (int i = 0; i < m_StageButtons.length; i++)
		{
			m_StageButtons[i].Update();
		}

		for (int i = 0; i < m_ButtonList.size(); i++)
		{
			Button btn = m_ButtonList.get(i);
			btn.Update();
		}

		m_BackGround.Update();
	}

	public void Render()
	{
		for (int i = 0; i < m_StageButtons.length; i++)
		{
			m_StageButtons[i].Draw();
		}

		for (int i = 0; i < m_ButtonList.size(); i++)
		{
			Button btn = m_ButtonList.get(i);
			btn.Draw();
		}



		m_BackGround.Draw();
		
		if (m_State == _STAGESTATE_.STAGESATE_BUY)
		{
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextBuy.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
	}

	/**
	 * The press fixes both the button and the stage that the release must match.
	 */
	public void OnTouchDown(float TouchX, float TouchY)
	{
		TouchButtonCheck(TouchX, TouchY, true);
		m_SelectButton = m_TouchButton;
		m_SelectStage = m_TouchStage;
	}

	public void OnTouchMove(float TouchX, float TouchY)
	{
	}

	/**
	 * Stage 4 in chapter 2 gives ChangeStageNum 4 + 21*1 = 25, the same number Start used to fetch
	 * its stars.
	 */
	public void OnTouchUp(float TouchX, float TouchY)
	{
		TouchButtonCheck(TouchX, TouchY, false);
		
		if (m_SelectButton == m_TouchButton)
		{
			if (m_State == _STAGESTATE_.STAGESATE_SELECT)
			{
				if (m_SelectButton == _STAGEBUTTON_STYLE_.STAGEBUTTON_STAGE)
				{
					// Both presses being STAGE is not enough; the exact stage must also match, so
					// sliding to a neighbouring stage does nothing.
					if (m_TouchStage == m_SelectStage)
					{
						if(Const.GAME_VERSION==Const._GAME_VERSION_.VERSION_FREE)
						{
							// In the free version stages 15 to 21 open the buy dialog instead of
							// starting.
							if(m_SelectStage>14)
							{
								m_State = _STAGESTATE_.STAGESATE_BUY;
							}
							else
							{
								StaticData.ChangeStageNum = m_SelectStage + m_StageButtons.length * (m_SelectChapter - 1);
								m_IsDecided = true;
							}
							
						}
						else
						{
							StaticData.ChangeStageNum = m_SelectStage + m_StageButtons.length * (m_SelectChapter - 1);
							m_IsDecided = true;
						}
					}
				}
				else if (m_SelectButton == _STAGEBUTTON_STYLE_.STAGEBUTTON_BACK)
				{
					m_IsDecided = true;
				}
			}
			else if(m_State==_STAGESTATE_.STAGESATE_BUY)
			{
				if(m_SelectButton==_STAGEBUTTON_STYLE_.STAGEBUTTON_YES)
				{
					m_State=_STAGESTATE_.STAGESATE_SELECT;
					// The renderer's context is cast to GameView to reach its store-opening
					// method.
					GameView gameView = (GameView) GameRenderer.GetInstance().getContext();
					gameView.GotoMarketBuy();
				}
				else if(m_SelectButton==_STAGEBUTTON_STYLE_.STAGEBUTTON_NO)
				{
					m_State=_STAGESTATE_.STAGESATE_SELECT;
				}
			}
		}

		// Every stage button is reset after each release, whatever was hit.
		for (int i = 0; i < m_StageButtons.length; i++)
		{
			m_StageButtons[i].Reset();
		}
	}

	// Debug helper: tweak the background color one step at a time
	public void OnkeyDown(int key)
	{
		GAME_Color color = m_BackGround.GetColor();
		switch (key)
		{
		case KeyEvent.KEYCODE_Q:
			if (color.mRed < 1.0f)
			{
				color.mRed += 1.0f / 255.0f;
			}
			break;
		case KeyEvent.KEYCODE_W:
			if (color.mRed > 0.0f)
			{
				color.mRed -= 1.0f / 255.0f;
			}
			break;
		case KeyEvent.KEYCODE_A:
			if (color.mGreen < 1.0f)
			{
				color.mGreen += 1.0f / 255.0f;
			}
			break;
		case KeyEvent.KEYCODE_S:
			if (color.mGreen > 0.0f)
			{
				color.mGreen -= 1.0f / 255.0f;
			}
			break;
		case KeyEvent.KEYCODE_Z:
			if (color.mBlue < 1.0f)
			{
				color.mBlue += 1.0f / 255.0f;
			}
			break;
		case KeyEvent.KEYCODE_X:
			if (color.mBlue > 0.0f)
			{
				color.mBlue -= 1.0f / 255.0f;
			}
			break;
		}

		// Channels are printed scaled back to the 0 to 255 range.
		KIDD_DEBUG.PRINT(" colorRed = " + color.mRed * 255.0f + " colorGreen = " + color.mGreen * 255.0f + " colorBlue = " + color.mBlue * 255.0f);
	}

	/**
	 * Clears the previous hit first, so a miss reports NONE and stage 0.
	 */
	public void TouchButtonCheck(float TouchX, float TouchY, boolean IsDown)
	{
		m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_NONE;
		m_TouchStage = 0;
		
		if(m_State!=_STAGESTATE_.STAGESATE_BUY)
		{
			for (int i = 0; i < m_StageButtons.length; i++)
			{
				// Only the first stage button that reports a hit is taken.
				if (m_StageButtons[i].IfTouchedDown(TouchX, TouchY, IsDown))
				{
					m_TouchStage = m_StageButtons[i].GetStageNum();
					m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_STAGE;
					break;
				}
			}
	
			// Checked after the grid, so a back hit overrides any stage hit on the same touch.
			if (m_BackButton.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_BACK;
			}
		}
		else
		{
			if (m_ButtonYes.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton=_STAGEBUTTON_STYLE_.STAGEBUTTON_YES;
			}
			else if (m_ButtonNo.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton=_STAGEBUTTON_STYLE_.STAGEBUTTON_NO;
			}
		}
	}

	public boolean IsDecided()
	{
		return m_IsDecided;
	}

	public _STAGEBUTTON_STYLE_ GetSelectButton()
	{
		return m_SelectButton;
	}

}
