package com.allavia.constdata;

import android.content.Context;

import com.allavia.game.GameRenderer;

/**
 * Data shared between the scenes: the chosen stage and the saved results.
 */
public class StaticData
{
	// Global number of the stage to play, set by the stage-select menu.
	public static int ChangeStageNum = Const.START_STAGE_NUM;

	/**
	 * Stars saved for a global stage number, 0 when the stage has none.
	 */
	public static int GetStageStar(int stage)
	{
		Context context = GameRenderer.GetInstance().getContext();
		return context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE).getInt(Const.CLEAR_STAGE + stage, 0);
	}
}
