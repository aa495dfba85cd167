package com.garvorix.tools.game;

import com.garvorix.tools.RandomTool;
import com.garvorix.tools.ThreadTools;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.Stack;

/**
 * Instructions for use:
 *
 *   1) extend the GameFrame class
 *   2) to run a windowed frame, pass in a value of WINDOW_640, WINDOW_1024
 *      to run a full screen frame, pass in a value of FULL_640, FULL_1024
 *
 */
public class GameFrame extends Frame implements Runnable{
	static final long serialVersionUID = 1L;

	/** a 640x480 display */
	public static final int WINDOW_640 = 1;

	/** a 1024x768 display */
	public static final int WINDOW_1024 = 2;

	/** full screen mode */
	public static final int FULL_640 = 3;

	/** full screen mode */
	public static final int FULL_1024 = 4;

	/** double buffering style */
	public static final int BUFFER_STYLE_DOUBLE = 1;

	/** accelerated buffering style */
	public static final int BUFFER_STYLE_ACCELERATED = 2;

	protected DisplayMode oldDisplayMode;
	protected int screenMode;
	protected Frame frame;
	protected String frameTitle;
	protected GraphicsDevice device;
	protected boolean frameWindowed;
	protected Rectangle bounds;
	protected MediaTracker mediaTracker;
	protected Image offscreen;
	protected Thread animation;
	protected Stack menuStack;
	protected Color clearColor;

	/** The default color for screen clearing */
	protected final Color DEFAULT_CLEARCOLOR = Color.BLACK;

	/** the stored framerate */
	protected int framerate;
	protected double reportedFramerate;

	/** the default framerate */
	protected final int DEFAULT_FRAMERATE = 30;

	protected static AudioClip[] audioClips;

	protected static boolean audioEnabled;

	protected boolean stopRunning = false;

	public GameFrame(){ this("",WINDOW_640); }

	public GameFrame(String title,int screenMode){
		super(title);

		frameTitle = title;
		this.screenMode = screenMode;

		// Only modes 3 and 4 run full screen. Any other value, including an unknown one, is
		// treated as windowed.
		if(screenMode >= FULL_640 && screenMode <= FULL_1024){
			frameWindowed = false;
		}else{
			frameWindowed = true;
		}
		menuStack = new Stack();
		clearColor = DEFAULT_CLEARCOLOR;
		this.animation = new Thread(this);
		this.reportedFramerate = 0.0d;
		setFramerate(DEFAULT_FRAMERATE);
		// These fields are static, so constructing any GameFrame resets audio for every instance.
		audioClips = null;
		audioEnabled = false;

		// pack() makes this frame displayable. Without it, createImage in openWindowedFrame and
		// extractCell returns null.
		pack();
	}

	public void init(){
		initFrame(frameWindowed);
		addListeners();
		animation.start();
	}

	public void uninit(){
		// Acts only in the full-screen modes. A windowed frame is left open here.
		if(screenMode >= FULL_640){
			GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			try{
				// restore the display mode saved before going full screen
				if(oldDisplayMode != null) device.setDisplayMode(oldDisplayMode);
				// The saved display mode is restored before leaving full-screen mode.
				device.setFullScreenWindow(null);
				Thread.sleep(500);
				frame.dispose();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public int getScreenMode(){ return screenMode; }

	public Frame getFrame(){ return frame; }

	public void update(Graphics2D g2){ }

    public void run(){
		Graphics2D g2;
		System.out.println("run");
		stopRunning = false;
		// Windowed mode draws into the offscreen image and copies it onto the frame. Full screen
		// draws through a three-buffer BufferStrategy.
		if(frameWindowed){
			Thread t = Thread.currentThread();
			g2 = (Graphics2D)offscreen.getGraphics();
			// The loop ends when animation no longer refers to this thread, when the frame is
			// hidden, or when stopRunning is set.
			while(t == animation && frame.isVisible() && !stopRunning){
				update(g2);
				Graphics g = frame.getGraphics();
				g.drawImage(offscreen,0,0,this);
				g.dispose();
				// A fixed 10 ms pause, so at most about 100 frames per second before drawing time
				// is counted.
				ThreadTools.sleep(10);
			}
			g2.dispose();
		}else{
			System.out.println("bounds="+bounds);
			// The strategy must exist before getBufferStrategy is called below.
			frame.createBufferStrategy(3);
			Thread t = Thread.currentThread();
			while(t == animation && frame.isShowing() && !stopRunning){
				BufferStrategy bufferStrategy =	frame.getBufferStrategy();
				g2 = (Graphics2D)bufferStrategy.getDrawGraphics();
				// If the buffer contents were lost before or during show, the frame is drawn and
				// shown again.
				do{
					update(g2);
					bufferStrategy.show();
				}while(bufferStrategy.contentsLost());
				g2.dispose();
			}
		}
	}

	/**
	 * Initialize the Frame class based on whether the instance
	 * of the class should run windowed or full-screen.
	 *
	 * @param windowed true if the window should be windowed, otherwise false means be full screen.
	 */
	public void initFrame(boolean windowed){
		if(windowed){
			openWindowedFrame();
		}else{
			openFullFrame();
		}
	}

	/**
	 * Opens a windowed frame sized according to screenMode:
	 * WINDOW_640 or WINDOW_1024.
	 */
	public void openWindowedFrame(){
		switch(screenMode){
			case WINDOW_640:
				offscreen = createImage(640,480);
				frame = new Frame(frameTitle);
				frame.setSize(640,480);
				break;
			case WINDOW_1024:
				offscreen = createImage(1024,768);
				frame = new Frame(frameTitle);
				frame.setSize(1024,768);
				break;
			// An unknown mode leaves frame unset, so getBounds below throws NullPointerException
			// if no frame was opened earlier.
			default:
				System.err.println("Unsupported mode "+screenMode);
				break;
		}//switch

		bounds = frame.getBounds();
		frameWindowed = true;
		// centred on the screen
		frame.setLocationRelativeTo(null);
		frame.show();

		System.out.println("offscreen = "+offscreen);

	}//openWindowedFrame

	public void openFullFrame(){
		try{
			frameWindowed = false;
			device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			// Saved so uninit can put the display back.
			oldDisplayMode = device.getDisplayMode();
			frame = new Frame(device.getDefaultConfiguration());
			// setUndecorated must be called while the frame is not yet displayable, i.e. before it
			// is set as the full-screen window.
			frame.setUndecorated(true);
			frame.setIgnoreRepaint(true);
			device.setFullScreenWindow(frame);

			// FULL_1024 switches to 1024x768 and FULL_640 to 640x480, at 16 bits. A refresh rate
			// of 0 is DisplayMode.REFRESH_RATE_UNKNOWN.
			if(device.isDisplayChangeSupported()){
				if(screenMode == FULL_1024){
					device.setDisplayMode(new DisplayMode(1024,768,16,0));
				}else{
					device.setDisplayMode(new DisplayMode(640,480,16,0));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Read after the mode change, or after it was refused (an X display lists no 16-bit mode),
		// so that update() sees the full-screen size.
		bounds = frame.getBounds();
	}//openFullFrame

	protected void addListeners(){
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.out.println("window closing");
				frame.hide();
				frame.setVisible(false);
				frame.dispose();
				System.exit(0);
			}
		});
		frame.addKeyListener(new KeyListener(){
			public void keyTyped(KeyEvent ev){  }
			public void keyPressed(KeyEvent ev){  }
			public void keyReleased(KeyEvent ev){
				System.out.println("key released");
				// Stop the render loop first and give it half a second to leave before uninit
				// tears down the frame and the program exits.
				stopRunning = true;
				ThreadTools.sleep(500);
				uninit();
				System.exit(0);
			}
		});
	}//addListeners

	protected void setFramerate(int fps){ framerate = fps; }

	public Image loadImage(String filename){
		// getSystemResource returns null for a missing file, and loadImage(URL) then throws on
		// resource.toString().
		return loadImage(ClassLoader.getSystemResource(filename));
	}

	public Image loadImage(URL resource){

		System.out.println("Print url="+resource.toString());
		// Blocks until the image is fully loaded. If the wait is interrupted, the image may be
		// returned incomplete.
		MediaTracker mt = new MediaTracker(this);
		Image im = Toolkit.getDefaultToolkit().getImage(resource);
		mt.addImage(im,0);
		try{ mt.waitForAll(); }
		catch(InterruptedException e){}
		return im;
	}

	/**
	 * Extracts a region from an image. It calls the 
	 * extractCell(ImageProducer...) method,
	 * using the Image.getSource method to return the image producer.
	 * @param image The input image from which the cell must be extracted.
	 * @param x The x-coordinate of the upper left corner of the
	 * cell to be extracted.
	 * @param y the y-coordinate of the upper left corner of the
	 * cell to be extracted.
	 * @param width The width of the cell.
	 * @param height The height of the cell.
	 * @return An Image object representing the image cell.
	 */
	public Image extractCell(Image image,int x,int y,int width,int height){
		return extractCell(image.getSource(),x,y,width,height);
	}//extractCell

	/**
	 * Extracts an image cell. It filters the image producer using the 
	 * CropImageFilter class.
	 * @param sourceProducer The image producer to be filtered.
	 * @param x The x-coordinate of the upper left corner of the
	 * cell to be extracted.
	 * @param y The y-coordinate of the upper left corner of the
	 * cell to be extracted.
	 * @param width The width of the cell. If the width specified 
	 * exceeds the width of the source image, CropImageFilter
	 * will truncate the width to fit within the source 
	 * image's boundary.
	 * @param height The height of the cell.If the height specified 
	 * exceeds the height of the source image, CropImageFilter
	 * will truncate the height to fit within the source 
	 * image's boundary.
	 * @see java.awt.image.CropImageFilter
	 * @see java.awt.image.ImageFilter
	 * @return An Image object representing the image cell.
	 */
	public Image extractCell(ImageProducer sourceProducer,int x,int y,int width,int height){
		MediaTracker mt = new MediaTracker(this);
		// Blocks until the cropped cell is loaded, like loadImage.
		Image cell = createImage(new FilteredImageSource(sourceProducer,new CropImageFilter(x,y,width,height)));
		mt.addImage(cell,0);
		try{ mt.waitForAll(); }
		catch(InterruptedException e){}
		return cell;
	}//extractCell

	public static void main(String[] args){
		class Game extends GameFrame{
			static final long serialVersionUID = 1L;
			public Game(String t,int m){ super(t,m); }
			public void update(Graphics2D g2){
				g2.setColor(Color.BLACK);
				g2.fillRect(0,0,(int)bounds.getWidth(),(int)bounds.getHeight());
				for(int i = 0;i < 10;i++){
					g2.setColor(Color.RED);
					int x = RandomTool.rnd(0,(int)bounds.getWidth() - 10);
					int w = RandomTool.rnd(0,100);
					int y = RandomTool.rnd(0,(int)bounds.getHeight() - 10);
					int h = RandomTool.rnd(0,100);
					g2.fillRect(x,y,w,h);
				}
			}
		}//inner class Game

		Game f;
		if(args.length > 0 && args[0].equals("-f")){
			 f = new Game("Game Frame Test",FULL_640);
		}else{
			 f = new Game("Game Frame Test",WINDOW_1024);
		}
		f.init();

		System.out.println("end of main");

	}//main
}
