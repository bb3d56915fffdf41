/*
 * A mutable RGBA colour; DrawPart edits its public fields in place and multiplies them into
 * glColor4f.
 */
package com.allavia.base;

/**
 * An RGBA colour as 0..1 floats.
 */
public class GAME_Color
{
	public float mRed;
	public float mGreen;
	public float mBlue;
	public float mAlpha;

	public GAME_Color(float red, float green, float blue, float alpha)
	{
		mRed = red;
		mGreen = green;
		mBlue = blue;
		mAlpha = alpha;
	}
}
