package com.garvorix.tools.game.balldemo;

import com.garvorix.tools.Stopwatch;
import com.garvorix.tools.game.GameFrame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;

public class BallDemo extends GameFrame{

	protected Image[] balls;
	int screenWidth = 640;
	int screenHeight= 480;
	final int width = 50;
	final int height = 50;
	int frame;
	int bx; //ball x position
	int by; //ball y position
	int yv; //ball y velocity
	int xv; //ball x velocity
	long rotateWait = 50;
	long moveWait = 30;
	Stopwatch rotateTimer;
	Stopwatch moveTimer;

	public BallDemo(){ this(WINDOW_640); }

	public BallDemo(int mode){
		super("Ball Demo",mode);
		loadBalls();
		bx = 0; by = 0; xv = 2; yv = 2;
		// The play area stays 640x480 even in full-screen modes.
		screenWidth = 640;
		screenHeight= 480;
		moveTimer = new Stopwatch();
		rotateTimer = new Stopwatch();
	}

	/**
	 * situate the current animation frame
	 */
	public void update(Graphics2D g2){
		g2.setColor(Color.BLACK);
		g2.fillRect(0,0,(int)bounds.getWidth(),(int)bounds.getHeight());
		updateBall();
		drawBall(g2);
	}

	public void init(){
		super.init();
		moveTimer.start();
		rotateTimer.start();
	}

	/**
	 * load each of the 10 ball frames which
	 * represent an animation loop for the ball.
	 */
	private void loadBalls(){
		balls = new Image[10];
		for(int i=0; i<balls.length; i++) {
			// Loads ball1.gif to ball10.gif, which sit next to this class. A missing file gives a
			// null URL and fails in loadImage.
			balls[i] = loadImage(BallDemo.class.getResource("ball"+(i+1)+".gif"));
		}
	}

	/**
	 * advance the ball animation frame and position
	 */
	private void updateBall() {
		// The frame steps backward every 50 ms or more and wraps from 0 to 9, so it always indexes
		// balls[0..9].
		if(rotateTimer.getMilliSeconds() > rotateWait){
			rotateTimer.start();
			frame--;
			if(frame < 0) frame = 9;
		}

		if(moveTimer.getMilliSeconds() > moveWait){
			moveTimer.start();
			bx += xv;
			// Velocity flips after the edge is crossed, without clamping. With xv = 2, bx can
			// reach 592 against a limit of 590 before it turns back.
			if(bx > (screenWidth- width) || bx<0) xv *= -1;
			by += yv;
			if(by > (screenHeight-height) || by<0) yv *= -1;
		}
	}

	private void drawBall(Graphics2D g2){
		g2.drawImage(balls[frame],bx,by,this);
	}

	public static void main(String[] args){
		GameFrame f;
		if(args.length > 0 && args[0].equals("-f")){
			 f = new BallDemo(FULL_640);
		}else{
			 f = new BallDemo(WINDOW_640);
		}
		f.init();
	}

}
