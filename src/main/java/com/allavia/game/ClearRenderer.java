/*
 * Base GLSurfaceView renderer that sets fixed GL state, sizes an orthographic projection and
 * viewport, and paces frames. Init must run before the first frame, since onDrawFrame uses the
 * FPSManager it creates. onSurfaceChanged computes sizes only while m_IfInit is false, and onPause
 * clears it, so sizes are computed again after each pause. onDrawFrame either sleeps or runs extra
 * update calls to keep about 16 ms per frame, then calls update and draw, which do nothing in this
 * class.
 */
package com.allavia.game;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.allavia.constdata.Const;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.system.FPSManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ClearRenderer implements GLSurfaceView.Renderer{
	
	protected int activeModel = 1;
	public float m_Width;
	public float m_Height;
	public float m_ScreenWidth;
	public float m_ScreenHeight;
	public float m_ViewWidth;
	public float m_ViewHeight;
	public Context m_Context;
	SensorEventListener m_SensorEventListener;
	protected StageManager m_World;
	boolean m_End;
	public GL10 g10;
	protected FPSManager fpsManager;
	private boolean frameSkipEnable;
	private long sleepTime;
	/**
	 * Target frame length in milliseconds, about 60 frames a second.
	 */
	private long frameTime;
	/**
	 * While false, the next onDrawFrame skips pacing and sets it true, so the first frame after a
	 * surface or pause change does not count the gap as lag.
	 */
	public boolean frameSkipState;
	protected boolean m_ScaleScreen;
	protected boolean m_IfInit;
	protected int m_StageNum;
	
	public void Init(Context newContext)
	{
		frameSkipEnable = true;
		frameSkipState = false;
		fpsManager = new FPSManager(10);
		sleepTime = 0;
		frameTime = 16;

		//縮小スケール
		m_ScaleScreen = false;
		m_IfInit = false;
		
		m_Context = newContext;
		m_End = false;
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		frameSkipState = false;
		g10 = gl;
		/* GL・バッファの背景色をセット */
		gl.glClearColor(0, 0, 0, 1.0f);
		// 頂点配列を有効にする
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// テクスチャ配列を有効にする
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// テクスチャの繰り返しOK
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		// マルチサンプルとスムージングを有効化
		gl.glSampleCoverage(1, true);
		gl.glEnable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_MULTISAMPLE);	
		gl.glEnable(GL10.GL_POINT_SMOOTH);		
		gl.glEnable(GL10.GL_LINE_SMOOTH);
		gl.glEnable(GL10.GL_SAMPLE_COVERAGE);
		
		// 線などの大きさを指定
		gl.glPointSize(8.f);
	    gl.glLineWidth(5.f);
	    gl.glHint(GL10.GL_POINT_SMOOTH_HINT,GL10.GL_NICEST); 
	    gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
	}
	
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		frameSkipState = false;
		if(!m_IfInit)
		{
			// The larger side is taken as the width, whatever the orientation.
			if(w > h)
			{
				m_ScreenWidth = w;
				m_ScreenHeight = h;
			}
			else
			{
				m_ScreenWidth = h;
				m_ScreenHeight = w;
			}		
			
			// For a 1600x960 surface: glTimes = 1, m_Width = 80 and m_Height = 48 GL units.
			float glTimes = w / (Const.SCREEN_WIDTH * 2);
			//GL座標系の幅と高さ
			m_Width = w / glTimes / Const.SCREEN_TIMES;
			m_Height = h / glTimes / Const.SCREEN_TIMES;
			//高さの比例で幅を決める
			m_ScreenWidth = m_Width / m_Height * m_ScreenHeight;

			// ORTHOカメラ
			GLU.gluOrtho2D(gl, 0, m_Width * Const.GL_WIDTHORTHO_TIMES, 0, m_Height);
			// ビューポートは画面サイズの２倍
			m_ViewWidth = m_ScreenWidth * 2;
			m_ViewHeight = m_ScreenHeight * 2;
			gl.glViewport(0, 0, (int)m_ViewWidth, (int)m_ViewHeight);
			m_IfInit = true;
		}
	}
	
	public void onPause()
	{
		frameSkipState = false;
		// Clearing this makes the next onSurfaceChanged recompute the projection and viewport.
		m_IfInit = false;
	}
	
	public void onResume()
	{
		frameSkipState = false;
	}
	
	public void addLine(){}
	
	public void touchEvent(float x, float y, int eventCode)
	{
		
	}
	
	public void setSize(int x, int y)
	{
		m_ScreenWidth = x;
		m_ScreenHeight = y;
	}
	
	/**
	 * Only scales the stored viewport size and sets m_ScaleScreen; no GL call is made here, for
	 * example 3200 becomes 3360 on BIGGER.
	 */
	public void scaleScreen(int code)
	{
		switch(code)
		{
		case Const.BIGGER:
			m_ViewWidth *= 1.05;
			m_ViewHeight *= 1.05;
			m_ScaleScreen = true;
			break;
		case Const.SMALLER:
			m_ViewWidth *= 0.95;
			m_ViewHeight *= 0.95;
			m_ScaleScreen = true;
			break;
		}
	}
	
	public void onDrawFrame(GL10 gl)
	{
		long overSleepTime;
	    fpsManager.calcFPS();
	    if(frameSkipState == true){
	      // The elapsed time from FPSManager minus the last sleep; for example elapsed 10 with no
	      // sleep leaves 10, under 16, so the thread sleeps 6 ms.
	      overSleepTime = fpsManager.getElapsedTime()-sleepTime;

	      if(overSleepTime < frameTime && overSleepTime > 0){
	    	  sleepTime = frameTime-overSleepTime;
	    	  try {
	          Thread.sleep(sleepTime);    	 
	    	  		}
	    	  catch (InterruptedException e) {}

	    	  overSleepTime = 0;
	      }
	      else{
	    	  sleepTime = 0; 
	    	  overSleepTime -= frameTime;
	      }
	      
	      // Catch-up updates run without drawing; for example overSleepTime 40 becomes 24 above,
	      // which runs one extra update and leaves 8.
	      if(overSleepTime >= frameTime && frameSkipEnable){
	    	  KIDD_DEBUG.PRINT("frameSkip");
	    	  while(overSleepTime >= frameTime){
	    		  update(gl);
	    		  overSleepTime -= frameTime;
	    	  }
	      }
	    }
	    else
	    	frameSkipState = true;
		update(gl);
		draw(gl);
	}
	
	public void update(GL10 gl)
	{
		
	}
	
	public void draw(GL10 gl)
	{
		
	}
	
	//フレームをとばすかどうか
	public void SetFrameSkip(boolean value)
	{
		frameSkipState = value;
	}
	
	public GL10 GetGL10()
	{
		return g10;
	}
}
