package com.allavia.ui;

import com.allavia.base.GAME_Color;
import com.allavia.constdata.Const;
import com.allavia.game.GameRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured rectangle of the virtual 800x480 screen (y up), cut from a region of a texture sheet.
 * Draw queues it for the frame; the renderer draws the queue by Z, lower Z in front.
 */
public class DrawPart
{
	public float Z;
	protected float m_X;
	protected float m_Y;
	protected float m_HalfWidth;
	protected float m_HalfHeight;
	private int m_DrawModel;
	private GAME_Color m_Color;
	private FloatBuffer m_Vertex;
	private FloatBuffer m_TexCoord;

	/**
	 * Centre and half sizes in virtual pixels; the region in pixels from the sheet's top-left.
	 */
	public DrawPart(float x, float y, float halfWidth, float halfHeight, float texX, float texY, float texWidth, float texHeight)
	{
		m_X = x;
		m_Y = y;
		m_HalfWidth = halfWidth;
		m_HalfHeight = halfHeight;
		m_Color = new GAME_Color(1.0f, 1.0f, 1.0f, 1.0f);
		float left = (x - halfWidth) / Const.SCREEN_TIMES;
		float right = (x + halfWidth) / Const.SCREEN_TIMES;
		float bottom = (y - halfHeight) / Const.SCREEN_TIMES;
		float top = (y + halfHeight) / Const.SCREEN_TIMES;
		m_Vertex = MakeBuffer(new float[] { left, bottom, right, bottom, left, top, right, top });
		float texLeft = texX / Const.TEXTURE_WIDTH;
		float texRight = (texX + texWidth) / Const.TEXTURE_WIDTH;
		float texTop = texY / Const.TEXTURE_HEIGHT;
		float texBottom = (texY + texHeight) / Const.TEXTURE_HEIGHT;
		m_TexCoord = MakeBuffer(new float[] { texLeft, texBottom, texRight, texBottom, texLeft, texTop, texRight, texTop });
	}

	private static FloatBuffer MakeBuffer(float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public void SetDrawModel(int drawModel)
	{
		m_DrawModel = drawModel;
	}

	public int GetDrawModel()
	{
		return m_DrawModel;
	}

	public void SetColor(float red, float green, float blue, float alpha)
	{
		m_Color.mRed = red;
		m_Color.mGreen = green;
		m_Color.mBlue = blue;
		m_Color.mAlpha = alpha;
	}

	public void SetAlpha(float alpha)
	{
		m_Color.mAlpha = alpha;
	}

	public GAME_Color GetColor()
	{
		return m_Color;
	}

	public void Update()
	{
	}

	public void Draw()
	{
		GameRenderer.GetInstance().AddDraw(this);
	}

	/**
	 * How much the colour is darkened; 1 keeps it.
	 */
	protected float GetShade()
	{
		return 1.0f;
	}

	/**
	 * Draws the rectangle with the sheet already bound, modulated by its colour.
	 */
	public void DrawGL(GL10 gl)
	{
		float shade = GetShade();
		gl.glColor4f(m_Color.mRed * shade, m_Color.mGreen * shade, m_Color.mBlue * shade, m_Color.mAlpha);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_Vertex);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexCoord);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
