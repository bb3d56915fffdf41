/*
 * Checks Button's hit box edges and pressed shade, and StageButton's touch gate.
 */
package com.allavia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ButtonTest
{
	@Test
	public void ButtonHitsInsideAndStaysPressedUntilReleaseOrReset()
	{
		Button button = new Button(100, 100, 20, 10, 0, 0, 40, 20);
		// The half sizes are 20 and 10, so x 121 lies 21 from the centre and y 111 lies 11 from
		// it; both points are outside.
		assertFalse(button.IfTouchedDown(121, 100, true));
		assertFalse(button.IfTouchedDown(100, 111, true));
		assertEquals(1.0f, button.GetShade(), 0);
		assertTrue(button.IfTouchedDown(119, 91, true));
		assertEquals(0.6f, button.GetShade(), 0);
		// A release inside still reports a hit but clears the pressed state.
		assertTrue(button.IfTouchedDown(119, 91, false));
		assertEquals(1.0f, button.GetShade(), 0);
		button.IfTouchedDown(100, 100, true);
		button.Reset();
		assertEquals(1.0f, button.GetShade(), 0);
	}

	@Test
	public void StageButtonTouchesOnlyWhenAllowedAndStillWhenLocked()
	{
		StageButton stage = new StageButton(110, 370, 45, 45, 864, 111, 106, 113);
		// m_CanTouch starts false, so the button ignores touches until SetCanTouch; the lock mark
		// does not block them.
		assertFalse(stage.IfTouchedDown(110, 370, true));
		stage.SetCanTouch(true);
		stage.SetIsLockBuy(true);
		assertTrue(stage.IfTouchedDown(110, 370, true));
	}
}
