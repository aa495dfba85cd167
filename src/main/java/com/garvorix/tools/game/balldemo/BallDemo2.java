/*
 * Animates a ball in a GameFrame, using ten loaded GIF frames, and overlays debug figures that
 * include a frames-per-second estimate. GameFrame's animation thread calls update for each frame.
 * update clears the screen, advances the spin and position in updateBall, draws the ball and then
 * the text. The stopwatches are started in init. Horizontally the ball bounces between the edges,
 * and vertically its velocity grows by r on each frame, like gravity.
 */
package com.garvorix.tools.game.balldemo;

import com.garvorix.tools.Stopwatch;
import com.garvorix.tools.game.GameFrame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;

public class BallDemo2 extends GameFrame implements KeyListener{

	protected Image[] balls;
	int screenWidth = 640;
	int screenHeight= 480;
	final int width = 50;
	final int height = 50;
	int frame;
	double bx; //ball x position
	double by; //ball y position
	double yv; //ball y velocity
	double xv; //ball x velocity
	long rotateWait = 50;
	long moveWait = 30;
	Stopwatch rotateTimer;
	Stopwatch moveTimer;
	long frameCount = 0;
	double lastFPS = 0.0;
	Stopwatch fpsTimer;
	Stopwatch elapsedTime;

	DecimalFormat df = new DecimalFormat("0.000");

	final double rstart = .2;
	double r = rstart;

	/** Creates new BallDemo2 */
	public BallDemo2(){ this(WINDOW_640); }

	public BallDemo2(int mode){
		super("Ball Demo",mode);
		loadBalls();
		bx = 0; by = 0; xv = .5d; yv = 0;
		screenWidth = 640;
		screenHeight= 480;
		moveTimer = new Stopwatch();
		rotateTimer = new Stopwatch();
		fpsTimer = new Stopwatch();
		elapsedTime = new Stopwatch();
	}

	/**
	 * situate the current animation frame
	 */
	public void update(Graphics2D g2){
		g2.setColor(Color.BLACK);
		g2.fillRect(0,0,(int)bounds.getWidth(),(int)bounds.getHeight());
		updateBall();
		drawBall(g2);
		drawFPS(g2);
	}

	private void drawFPS(Graphics2D g2){
		frameCount++;
		g2.setColor(Color.white);
		g2.drawString("r  : "+r,10,150);
		g2.drawString("yv : "+df.format(yv),10,160);
		g2.drawString("by : "+df.format(by),10,170);
		g2.drawString("FT : "+fpsTimer.getMilliSeconds(),10,180);
		g2.drawString("FC : "+frameCount,10,190);
		g2.drawString("FPS: "+df.format(lastFPS),10,200);

		if(fpsTimer.getMilliSeconds() > 5000){
			// The count covers every frame since init, divided by the total elapsed time, so the
			// figure is a run-long average refreshed every five seconds; for example, 1500 frames
			// after 50 s gives 30.000.
			lastFPS = (double)frameCount / elapsedTime.getSeconds();
			fpsTimer.start();
		}
	}

	public void init(){
		super.init();
		addKeyListener(this);
		moveTimer.start();
		rotateTimer.start();
		fpsTimer.start();
		elapsedTime.start();
	}

	/**
	 * load each of the 10 ball frames which
	 * represent an animation loop for the ball.
	 */
	private void loadBalls(){
		balls = new Image[10];
		for(int i=0; i<balls.length; i++) {
			balls[i] = loadImage(BallDemo2.class.getResource("ball"+(i+1)+".gif"));
		}
	}

	/**
	 * advance the ball animation frame and position
	 */
	private void updateBall() {
		if(rotateTimer.getMilliSeconds() > rotateWait){
			rotateTimer.start();
			// Steps backwards through the images 9 down to 0 and wraps back to 9, one step per 50
			// ms.
			frame--;
			if(frame < 0) frame = 9;
		}
			bx += xv;
			if(bx > (screenWidth- width) || bx<0) xv *= -1;
			by += yv;
			// Velocity rises after the move, so from rest with r at 0.2 the ball moves 0, then
			// 0.2, then 0.4 pixels per frame.
			yv+=r;
			if(by > (screenHeight-height)) yv *= -1;
			// Past -50 the ball is pinned at -50 with zero velocity and r reset, so it falls again
			// from there.
			if(by < (-50)){
				by = -50;
				r = rstart;
				yv *= -1;
				yv = 0;
			}
	}

	private void drawBall(Graphics2D g2){
		g2.drawImage(balls[frame],(int)bx,(int)by,this);
	}

	public static void main(String[] args){
		GameFrame f;
		if(args.length > 0 && args[0].equals("-f")){
			 f = new BallDemo2(FULL_640);
		}else{
			 f = new BallDemo2(WINDOW_640);
		}
		f.init();
	}

	public void keyTyped(KeyEvent ev){  }
	public void keyPressed(KeyEvent ev){ }
	/**
	 * uninit acts only in full-screen modes, where it restores the saved display mode.
	 */
	public void keyReleased(KeyEvent ev){ uninit(); }

}
