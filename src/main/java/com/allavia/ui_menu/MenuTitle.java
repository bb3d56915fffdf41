/*
 * Runs the title screen: play and option buttons, two small corner link buttons, and a quit
 * confirmation dialog. The caller calls Start when the screen opens, then Update and Render every
 * frame, and forwards touch events; IsDecided turns true once a press and release land on the same
 * button, and GetSelectButton tells which. The dialog opens only when a caller passes
 * TITLESTATE_QUIT to SetState; confirming it reports TITLETYPE_QUIT, and declining it returns to
 * the normal state with no choice made.
 */
package com.allavia.ui_menu;

import com.allavia.constdata.Const;
import com.allavia.poppingfluffy.R;
import com.allavia.ui.Button;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

public class MenuTitle
{

	/**
	 * Values written by TouchButtonCheck; QUIT is never produced by a touch, only set when yes is
	 * confirmed in the dialog.
	 */
	public enum _TITLE_TYPE_
	{
		TITLETYPE_NONE,
		TITLETYPE_PLAY,
		TITLETYPE_OPTION,
		TITLETYPE_TWITTER,
		TITLETYPE_FACEBOOK,
		TITLETYPE_YES,
		TITLETYPE_NO,
		TITLETYPE_QUIT,
	};

	public enum _TITLE_STATE_
	{
		TITLESTATE_NORMAL,
		TITLESTATE_QUIT,
	}

	/**
	 * Button under the latest press or release.
	 */
	private _TITLE_TYPE_ m_TouchButton;
	/**
	 * Button captured on press and, once decided, the result reported to the caller.
	 */
	private _TITLE_TYPE_ m_SelectedButton;

	/**
	 * Parts updated and drawn every frame; the dialog parts are left out and drawn only in the
	 * quit state.
	 */
	private ArrayList<DrawPart> m_ComponentList;
	/**
	 * Every button, including yes and no, so that Start and SetState reset all their touch state.
	 */
	private ArrayList<Button> m_ButtonList;
	private boolean m_IsDecided;
	private _TITLE_STATE_ m_State;

	private DrawPart m_Background;
	private Button m_ButtonTwitter;
	private Button m_ButtonFacebook;
	private Button m_ButtonPlay;
	private Button m_ButtonOption;
	private DrawPart m_BlackBg;
	private DrawPart m_TextBg;
	private DrawPart m_TextQuit;
	private Button m_ButtonYes;
	private Button m_ButtonNo;
	
	

	public MenuTitle()
	{
		m_ComponentList = new ArrayList<DrawPart>();
		m_ButtonList = new ArrayList<Button>();



		m_Background = new DrawPart( Const.SCREEN_WIDTH / 2.0f, Const.SCREEN_HEIGHT / 2.0f, Const.SCREEN_WIDTH / 2.0f, Const.SCREEN_HEIGHT / 2.0f, 0, 0, Const.SCREEN_WIDTH,
				Const.SCREEN_HEIGHT);
		m_Background.Z = -101;
		m_Background.SetDrawModel(R.drawable.menu_title);
		m_ComponentList.add(m_Background);

		

		m_ButtonTwitter = new Button(760, 350, 20, 20, 976, 157, 41, 41);
		m_ButtonTwitter.Z = -102;
		m_ButtonTwitter.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonTwitter);
		m_ButtonList.add(m_ButtonTwitter);
		
		m_ButtonFacebook = new Button(760, 420, 20, 20, 976, 100, 41, 41);
		m_ButtonFacebook.Z = -102;
		m_ButtonFacebook.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonFacebook);
		m_ButtonList.add(m_ButtonFacebook);

		

		m_ButtonPlay = new Button(Const.SCREEN_WIDTH / 2.0f, 180.0f, 118.0f, 41.0f, 2, 814, 237, 83);
		// Play and option share one texture and size, 80 pixels apart vertically.
		m_ButtonPlay.Z = -102;
		m_ButtonPlay.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonPlay);
		m_ButtonList.add(m_ButtonPlay);

		m_ButtonOption = new Button(Const.SCREEN_WIDTH / 2.0f, 100.0f, 118.0f, 41.0f, 1, 899, 237, 83);
		m_ButtonOption.Z = -102;
		m_ButtonOption.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonOption);
		m_ButtonList.add(m_ButtonOption);

		// Dialog background, panel, text and yes/no buttons, shown only while m_State is QUIT.
		m_BlackBg = new DrawPart(400, 240, 420, 260, 653, 132, 50, 50);
		m_BlackBg.SetDrawModel(R.drawable.button);
		m_BlackBg.SetAlpha(0.5f);
		m_BlackBg.Z = -110;
		m_TextBg = new DrawPart(400, 245, 446*0.5f, 129.558f, 0, 721, 446, 303);
		m_TextBg.SetDrawModel(R.drawable.button);
		m_TextBg.Z = -111;
		
		m_TextQuit=new DrawPart(400, 285, 141, 74*0.5f, 0, 858, 283, 74);
		m_TextQuit.SetDrawModel(R.drawable.font);
		m_TextQuit.SetColor(0.25098039f, 0.13333334f, 0.05882353f, 1.0f);
		m_TextQuit.Z = -112;
		m_ButtonYes = new Button(320, 180, 94*0.45f, 94*0.45f, 904, 0, 94, 94);
		m_ButtonYes.Z=-112;
		m_ButtonYes.SetDrawModel(R.drawable.button);
		m_ButtonList.add(m_ButtonYes);
		m_ButtonNo = new Button(480, 180, 94*0.45f, 94*0.45f, 0, 132, 94, 94);
		m_ButtonNo.Z = -112;
		m_ButtonNo.SetDrawModel(R.drawable.button);
		m_ButtonList.add(m_ButtonNo);
	}

	/**
	 * Clears both button fields and the decision, and returns to the normal state.
	 */
	public void Start()
	{
		m_SelectedButton = _TITLE_TYPE_.TITLETYPE_NONE;
		m_TouchButton = _TITLE_TYPE_.TITLETYPE_NONE;
		m_IsDecided = false;
		m_State = _TITLE_STATE_.TITLESTATE_NORMAL;
		for (int i = 0; i < m_ButtonList.size(); i++)
		{
			Button btn = m_ButtonList.get(i);
			btn.Reset();
		}
	}

	public void Update()
	{
		for (int i = 0; i < m_ComponentList.size(); i++)
		{
			DrawPart dp = m_ComponentList.get(i);
			dp.Update();
		}
	}

	public void Render()
	{
		for (int i = 0; i < m_ComponentList.size(); i++)
		{
			DrawPart dp = m_ComponentList.get(i);
			dp.Draw();
		}
		
		// Drawn after the component list so the dialog follows the title parts.
		if (m_State == _TITLE_STATE_.TITLESTATE_QUIT)
		{	
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextQuit.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
	}

	/**
	 * The press records the button a later release has to match.
	 */
	public void OnTouchDown(float TouchX, float TouchY)
	{
		TouchButtonCheck(TouchX, TouchY, true);
		m_SelectedButton = m_TouchButton;
	}

	public void OnTouchMove(float TouchX, float TouchY)
	{
	}

	/**
	 * The press must be followed by a release on the same button; a press and release away from
	 * every button decides nothing. The chosen button stays in
	 * m_SelectedButton for the caller.
	 */
	public void OnTouchUp(float TouchX, float TouchY)
	{
		TouchButtonCheck(TouchX, TouchY, false);
		if (m_State == _TITLE_STATE_.TITLESTATE_NORMAL)
		{
			// The NONE check stops a press and release that both miss every button from counting
			// as a choice.
			if (m_SelectedButton == m_TouchButton && m_SelectedButton != _TITLE_TYPE_.TITLETYPE_NONE)
			{
				m_IsDecided = true;
			}
		}
		else if(m_State == _TITLE_STATE_.TITLESTATE_QUIT)
		{
			// Here a match on NONE falls through both branches, so nothing happens.
			if (m_SelectedButton == m_TouchButton)
			{
				if (m_SelectedButton==_TITLE_TYPE_.TITLETYPE_YES)
				{
					m_SelectedButton = _TITLE_TYPE_.TITLETYPE_QUIT;
					m_IsDecided = true;
				}
				else if (m_SelectedButton==_TITLE_TYPE_.TITLETYPE_NO)
				{
					// Returning to the normal state resets all buttons, and clearing the selection
					// keeps the cancelled press from carrying over.
					SetState(_TITLE_STATE_.TITLESTATE_NORMAL);
					m_SelectedButton = _TITLE_TYPE_.TITLETYPE_NONE;
				}
			}
		}
	}
	
	/**
	 * Resetting the buttons on every state change means a press begun in one state can't complete
	 * in the other.
	 */
	public void SetState(_TITLE_STATE_ state)
	{
		m_State=state;
		for (int i = 0; i < m_ButtonList.size(); i++)
		{
			Button btn = m_ButtonList.get(i);
			btn.Reset();
		}
	}
	
	public _TITLE_STATE_ GetState()
	{
		return m_State;
	}

	/**
	 * Only one button can be reported; in the normal state the order is play, option, then the two
	 * corner buttons.
	 */
	public void TouchButtonCheck(float TouchX, float TouchY, boolean IsDown)
	{
		m_TouchButton = _TITLE_TYPE_.TITLETYPE_NONE;
		if (m_State==_TITLE_STATE_.TITLESTATE_NORMAL)
		{
			if(m_ButtonPlay.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_PLAY;
			}
			else if(m_ButtonOption.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_OPTION;
			}
			else if(m_ButtonTwitter.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_TWITTER;
			}
			else if(m_ButtonFacebook.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_FACEBOOK;
			}
		}
		else if (m_State==_TITLE_STATE_.TITLESTATE_QUIT)
		{
			if(m_ButtonYes.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_YES;
			}
			else if(m_ButtonNo.IfTouchedDown(TouchX, TouchY, IsDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_NO;
			}
		}
	}

	public boolean IsDecided()
	{
		return m_IsDecided;
	}

	public _TITLE_TYPE_ GetSelectButton()
	{
		return m_SelectedButton;
	}
}
