/*
 * Holds the game's shared constants: preference name and keys, the version flag, physics limits,
 * numeric type codes for stage objects, touch modes, shapes, scenes, buttons and UI, and Android
 * drawable ids. A few fields are not final (USE_TIMEMODE, SCREEN_WIDTH_REAL, SCREEN_HEIGHT_REAL,
 * TEXTURE_SIZE, GL_CAMERADRAWX_TIMES, GL_WIDTHORTHO_TIMES), so their values can change at run
 * time. ClearRenderer reads SCREEN_WIDTH, SCREEN_TIMES, GL_WIDTHORTHO_TIMES, BIGGER and SMALLER
 * when it sizes its projection and viewport. Codes repeat across groups (1 is BIGGER, RECT and
 * LIMIT), so a code only means something within its own group.
 */
package com.allavia.constdata;

import com.allavia.poppingfluffy.R;

public class Const {
	//ゲームバージョン
	public enum _GAME_VERSION_
	{
		VERSION_FREE,	//体験版
		VERSION_FULL,	//完全版
	}
	
	//debug
	public static final boolean KIDD_DEBUG = false;
	//kidd_stagedesign
	public static final boolean KIDD_STAGEDESIGN = false;
	//sharepred
	public static final String PREFS_NAME = "com.allavia.poppingfluffy";
	/**
	 * Key strings for values stored under PREFS_NAME; renaming one leaves values saved under the
	 * old key unread.
	 */
	public static final String USE_SOUND = "SOUND";
	public static final String RATETIMES = "RATETIMES";
	public static final String ISRATE = "ISRATE";
	public static final String CLEAR_STAGE = "CLEARSTAGE";
	public static final int START_STAGE_NUM = 1;
	//IfFull
	public static final _GAME_VERSION_ GAME_VERSION = _GAME_VERSION_.VERSION_FULL;
	//Galaxy Tab使用
	public static final boolean USE_GLAXYTAB = false;
	
	//フレームレート
	public static final float GAME_FPS = 60;
	/**
	 * Not final, unlike the frame rate above it, so it can be switched at run time.
	 */
	public static boolean USE_TIMEMODE = false;
	
	//最大スピード
	public static final int MAX_SPEED = 10;
	//最大雪スピード
	public static final int MAX_SNOWSPEED = 1;
	//重力加速度
	public static final float GRAVITY_Y = -26.f;
	
	//fluffyタイプ
	public static final int FLUFFY_DIE = 0;
	/**
	 * State codes for a fluffy.
	 */
	public static final int FLUFFY_WORK = 1;
	
	//switchタイプ
	public static final int SWITCHTRIANGLE = 15;
	public static final int SWITCHLIGHTNING = 16;
	
	//cloundタイプ
	public static final int CLOUND1 = 6;
	public static final int CLOUND2 = 7;
	public static final int CLOUND3 = 8;
	//天気タイプ
	public static final int WIND = 10;
	public static final int RAIN = 9;
	//entranceタイプ
	public static final int ENTRANCE = 401;
	public static final int TARGET = 301;
	
	//magicタイプ
	public static final int MAGICDOOR = 14;
	public static final int LIGHTNING = 11;
	
	//拡大縮小タイプ
	public static final int BIGGER = 1;
	/**
	 * ClearRenderer.scaleScreen matches these two: 1 grows the viewport by 5 percent, 2 shrinks it
	 * by 5 percent, and any other code is ignored.
	 */
	public static final int SMALLER = 2;
	//bubble
	public static final int BUBBLE = 12;
	//snowタイプ
	public static final int SNOW = 13;
	
	//touch定数
	public static final int MAX_TOUCH_POINT = 2;
	//タッチモード
	public static final int TOUCH_NONEMODE = 0;
	/**
	 * Touch modes, numbered from 0 with 0 meaning no mode.
	 */
	public static final int TOUCH_TRANSMODE = 1;
	public static final int TOUCH_DRAGMODE = 2;
	public static final int TOUCH_ROTATEMODE = 3;
	//形状タイプ
	public static final int RECT = 1;
	public static final int CIRCLE = 2;
	public static final int MULTI_SHAPE = 3;
	
	/**
	 * Design screen size in pixels and the pixels-per-GL-unit divisor; ClearRenderer fixes the GL
	 * width at SCREEN_WIDTH * 2 / SCREEN_TIMES = 1600 / 20 = 80 units on every device.
	 */
	public static final float SCREEN_WIDTH = 800;
	public static final float SCREEN_HEIGHT = 480;
	public static final float SCREEN_TIMES = 20.f;
	
	/**
	 * Not final; they start equal to the design size.
	 */
	public static float SCREEN_WIDTH_REAL = SCREEN_WIDTH * 1;
	public static float SCREEN_HEIGHT_REAL = SCREEN_HEIGHT * 1;
	
	public static final float TEXTURE_WIDTH = 1024;
	public static final float TEXTURE_HEIGHT = 1024;
	
	// テクスチャの拡大率
	public static  float TEXTURE_SIZE = 1.f;
	
	//背景X軸の倍数
	public static final float BG_TIMES = 34.f;
	public static final float BG_TEXTURE_WIDTH = 2048.f;
	public static final float BG_TEXTURE_HEIGHT = 2048.f;
	
	// GL描画座標の補正倍率
	public static float GL_CAMERADRAWX_TIMES = 1.f;
	
	/**
	 * ClearRenderer multiplies the right edge of its orthographic projection by this; at 1 the
	 * projection spans exactly the computed GL width.
	 */
	public static float GL_WIDTHORTHO_TIMES = 1.f;
	
	//レベル用定数
	public static final float BOARD_NORMAL_RES = 0.f;
	public static final float BOARD_ART_RES = 0.8f;
	public static final float BOARD_2B_RES = 1.4f;
	public static final int BOARD_NORES_SCORE = 100;
	public static final int BOARD_LITTLERES_SCORE = 150;
	public static final int BOARD_LARGERES_SCORE = 200;
	public static final int MAX_STAGE = 42;
	
	//ステージ中定数
	public static final int FLUFFY = 200;
	public static final int LIMIT = 1;
	public static final int PALETTE = 3;
	public static final int PALETTE2 = 4;
	public static final int PALETTE3 = 5;
	public static final int BASKET = 2;
	public static final int MOVEY_DRAG = 0;
	
	//シーンNOの定数
	public static final int SCENE_LOGO = 0;
	public static final int SCENE_LOADING = 1;
	public static final int SCENE_GAME = 2;
	public static final int SCENE_MENU = 3;
	public static final int SCENE_FADE = 4;
	public static final int SCENE_OPENING = 5;
	
	//ボタンNOの定数
	public static final int BUTTON_NORES = 500;
	/**
	 * Button numbers start at 500, clear of the small codes used by the other groups.
	 */
	public static final int BUTTON_LITTLERES = 501;
	public static final int BUTTON_LARGERES = 502;
	public static final int BUTTON_ROTATE = 503;
	public static final int BUTTON_TRANSLATE = 504;
	public static final int BUTTON_GUIDEROTATE = 505;
	public static final int BUTTON_GUIDETRANS = 506;
	public static final int BUTTON_MOVE = 507;
	public static final int BUTTON_OK = 508;
	
	//指示定数
	public static final int GUIDANCE_MOVE = 1;
	public static final int GUIDANCE_ROTATE = 2;
	public static final int GetTARGET_MAX = 3;
	//GameUINO
	public static final int UI_GAMESTART = 400;
	public static final int UI_GAMECLEAR = 401;
	//資源テクスチャ
	public static final int TEXTURE_MENUTITLE = R.drawable.menu_title;
	/**
	 * Android resource ids from the generated R class; they identify drawables and are not loaded
	 * images.
	 */
	public static final int TEXTURE_MENUCHAPTER = R.drawable.menu_chapter;
	public static final int TEXTURE_LOADING = R.drawable.loading;
	public static final int TEXTURE_OBSTACLE = R.drawable.object_stage1;
	public static final int TEXTURE_FLUFFY = R.drawable.fluffy;
	public static final int TEXTURE_GAMEUI = R.drawable.button;
	public static final int TEXTURE_FONT = R.drawable.font;
	public static final int TEXTURE_OPENING1 = R.drawable.opening_1;
	public static final int TEXTURE_OPENING2 = R.drawable.opening_2;
	public static final int TEXTURE_GAMEFADEUI = R.drawable.ui_game;
}
