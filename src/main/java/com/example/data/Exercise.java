/*
 * Holds one exercise's name, the name of its drawable resource and its length; the constructor
 * stores the three values, there are no setters, and the getters return them unchanged.
 */
package com.example.data;

public class Exercise {

	private String exerciseName;
	/** The name of the exercise's drawable resource. */
	private String exerciseLargeImagePath;
	private int exerciseLength;

	public Exercise(String exerciseName, String exerciseLargeImagePath,
			int exerciseLength) {
		this.exerciseName = exerciseName;
		this.exerciseLargeImagePath = exerciseLargeImagePath;
		this.exerciseLength = exerciseLength;
	}

	public String getExerciseName() {
		return exerciseName;
	}

	public String getExerciseLargeImagePath() {
		return exerciseLargeImagePath;
	}

	public int getExerciseLength() {
		return exerciseLength;
	}

}
