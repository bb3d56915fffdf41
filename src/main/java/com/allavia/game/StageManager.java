package com.allavia.game;

/**
 * The world of a played stage. The stage itself is not part of this code.
 */
public class StageManager
{
}
