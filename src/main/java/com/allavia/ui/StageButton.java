package com.allavia.ui;

import com.allavia.poppingfluffy.R;

/**
 * A stage's button in the stage-select menu: its stage number, its saved stars and, in the free
 * version, a lock mark, both drawn in front of it.
 */
public class StageButton extends Button
{
	private boolean m_CanTouch;
	private int m_StageNum;
	private int m_StageStar;
	private boolean m_IsLockBuy;
	private DrawPart[] m_Stars;
	private DrawPart m_Lock;

	public StageButton(float x, float y, float halfWidth, float halfHeight, float texX, float texY, float texWidth, float texHeight)
	{
		super(x, y, halfWidth, halfHeight, texX, texY, texWidth, texHeight);
		m_Stars = new DrawPart[3];
		for (int i = 0; i < m_Stars.length; i++)
		{
			m_Stars[i] = new DrawPart(x + (i - 1) * 28, y - halfHeight + 14, 13, 13, 864, 240, 40, 40);
			m_Stars[i].SetDrawModel(R.drawable.menu_chapter);
		}
		m_Lock = new DrawPart(x, y + 6, 22, 22, 910, 240, 50, 50);
		m_Lock.SetDrawModel(R.drawable.menu_chapter);
	}

	public void SetCanTouch(boolean canTouch)
	{
		m_CanTouch = canTouch;
	}

	public void SetStage(int stageNum)
	{
		m_StageNum = stageNum;
	}

	public int GetStageNum()
	{
		return m_StageNum;
	}

	public void SetStageStar(int stageStar)
	{
		m_StageStar = stageStar;
	}

	public void SetIsLockBuy(boolean isLockBuy)
	{
		m_IsLockBuy = isLockBuy;
	}

	/**
	 * The Z of the stars and the lock mark.
	 */
	public void SetVectorZ(float z)
	{
		for (int i = 0; i < m_Stars.length; i++)
		{
			m_Stars[i].Z = z;
		}
		m_Lock.Z = z;
	}

	@Override
	public boolean IfTouchedDown(float x, float y, boolean isDown)
	{
		return m_CanTouch && super.IfTouchedDown(x, y, isDown);
	}

	@Override
	public void Draw()
	{
		super.Draw();
		for (int i = 0; i < m_StageStar && i < m_Stars.length; i++)
		{
			m_Stars[i].Draw();
		}
		if (m_IsLockBuy)
		{
			m_Lock.Draw();
		}
	}
}
