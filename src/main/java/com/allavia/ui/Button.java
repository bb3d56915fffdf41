package com.allavia.ui;

/**
 * A DrawPart that can be touched. A press inside shows it darker until the release or Reset.
 */
public class Button extends DrawPart
{
	private boolean m_IsPressed;

	public Button(float x, float y, float halfWidth, float halfHeight, float texX, float texY, float texWidth, float texHeight)
	{
		super(x, y, halfWidth, halfHeight, texX, texY, texWidth, texHeight);
	}

	/**
	 * True when the point lies inside the button. A press (isDown) inside presses it; a release
	 * lets it go.
	 */
	public boolean IfTouchedDown(float x, float y, boolean isDown)
	{
		boolean inside = Math.abs(x - m_X) <= m_HalfWidth && Math.abs(y - m_Y) <= m_HalfHeight;
		m_IsPressed = isDown && inside;
		return inside;
	}

	public void Reset()
	{
		m_IsPressed = false;
	}

	@Override
	protected float GetShade()
	{
		return m_IsPressed ? 0.6f : 1.0f;
	}
}
