package com.example.data;

/**
 * The menu's choices, read by the workout: the checked radio ids for mode and difficulty, and the
 * rest times in seconds.
 */
public class SavingData {

	private static int st;
	private static int difficulty;
	private static int restTime;
	private static int customRestTime;
	private static boolean customRest;

	public static int getST() {
		return st;
	}

	public static void setST(int st) {
		SavingData.st = st;
	}

	public static int getDifficulty() {
		return difficulty;
	}

	public static void setDifficulty(int difficulty) {
		SavingData.difficulty = difficulty;
	}

	public static int getRestTime() {
		return restTime;
	}

	public static void setRestTime(int restTime) {
		SavingData.restTime = restTime;
	}

	public static int getCustomRestTime() {
		return customRestTime;
	}

	public static void setCustomRestTime(int customRestTime) {
		SavingData.customRestTime = customRestTime;
	}

	/** Whether the custom rest time replaces the standard one. */
	public static boolean isCustomRest() {
		return customRest;
	}

	public static void setCustomRest(boolean customRest) {
		SavingData.customRest = customRest;
	}

}
