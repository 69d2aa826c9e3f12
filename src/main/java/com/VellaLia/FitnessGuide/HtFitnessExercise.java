package com.VellaLia.FitnessGuide;

import com.example.data.Exercise;

public class HtFitnessExercise {

	private Exercise[] exercises;
	private int next = 0;

	public HtFitnessExercise(Exercise[] exercises) {
		this.exercises = exercises;
	}

	// the exercises in order; past the last one it starts again at the first
	public Exercise nextExercise() {
		Exercise exercise = exercises[next];
		next = (next + 1) % exercises.length;
		return exercise;
	}

	public int nbrOfExercises() {
		return exercises.length;
	}

}
