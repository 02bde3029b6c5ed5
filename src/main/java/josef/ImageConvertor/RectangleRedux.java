/*
 * Builds a fixed-layout Swing window that gathers image paths and export settings and hands them
 * to three worker objects: flipbookMaker, imageConvertor and gifMaker. Each listener writes
 * straight into public fields on those workers. Loading or deleting files changes all three
 * imageSequence lists together with the on-screen list model, so an index names the same file
 * everywhere. The name field, output directory and format box each rebuild the workers' output
 * paths. The Create button then uses the two frame flags, individualExport and animatedGIFWant, to
 * pick one worker and runs it on the event thread.
 */
package josef.ImageConvertor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.text.NumberFormatter;

/**
 * Shared export state lives in fields so that the anonymous listeners built in the constructor can
 * read and change it after the constructor has returned.
 */
public class RectangleRedux extends JFrame {		//main class and display
	/**
	 * A field rather than a local, because the Load, Delete and Delete ALL listeners are written
	 * before the pane is created near the end of the constructor, and a local would not be in
	 * scope for them; by the time any listener runs it has been assigned.
	 */
	JTextPane txtpnFrames;

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;	
	private JTextField txtFileDestination;
	/**
	 * The three workers each get an identical copy of every loaded path and of the chosen folder
	 * and name; only one of them runs per Create click.
	 */
	private FlipbookMaker flipbookMaker = new FlipbookMaker();
	private ImageConvertor imageConvertor = new ImageConvertor();
	private GIFMaker gifMaker = new GIFMaker();
	
	/**
	 * Each icon is read from the root of the classpath while the frame is built; a missing
	 * resource makes construction fail, which main only prints, so no window appears.
	 */
	public ImageIcon gButton = new ImageIcon(getClass().getResource("/GreenButton.png"));
	public ImageIcon gButtonHover = new ImageIcon(getClass().getResource("/GreenButtonHover.png"));
	public ImageIcon gButtonPress = new ImageIcon(getClass().getResource("/GreenButtonPress.png"));
	public ImageIcon AddButton = new ImageIcon(getClass().getResource("/AddImagesButton.png"));
	public  ImageIcon AddButtonHover = new ImageIcon(getClass().getResource("/AddImagesButtonHover.png"));
	public  ImageIcon AddButtonPress = new ImageIcon(getClass().getResource("/AddImagesButtonPress.png"));
	public ImageIcon AddButtonShort = new ImageIcon(getClass().getResource("/AddImagesButtonShort.png"));
	public  ImageIcon AddButtonShortHover = new ImageIcon(getClass().getResource("/AddImagesButtonShortHover.png"));
	public  ImageIcon AddButtonShortPress = new ImageIcon(getClass().getResource("/AddImagesButtonShortPress.png"));
	public  ImageIcon CheckButton = new ImageIcon(getClass().getResource("/CheckboxIcon.png"));
	public  ImageIcon CheckButtonChecked = new ImageIcon(getClass().getResource("/CheckboxIconChecked.png"));
	
	/**
	 * Together these two flags choose the Create branch: both false makes a flipbook,
	 * individualExport alone runs imageConvertor, and animatedGIFWant true runs gifMaker whatever
	 * individualExport holds.
	 */
	public boolean individualExport = false;
	public boolean animatedGIFWant = false;
	
	
    /**
     * MyLColor is used for line borders and as the bevel highlight, MySColor as the bevel shadow,
     * BackColor for the window background.
     */
    public Color MyLColor = new Color(216,216,216); 
    public Color MySColor = new Color(192,192,192);
    public Color BackColor = new Color (230,255,240);
	/**
	 * Backs the visible list; its indices must stay aligned with each worker's imageSequence,
	 * because Delete removes the list's selected indices from all four.
	 */
	DefaultListModel <String> dm = new DefaultListModel<String>();

	

	
	public static void main(String[] args) {		//launches the program
		// The frame is built inside invokeLater so every Swing component is created on the event
		// dispatch thread; an exception during construction is printed and the window is never
		// shown.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					RectangleRedux frame = new RectangleRedux();
					frame.setVisible(true);					

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Uses absolute positioning throughout: null layout, fixed bounds and a frame that cannot be
	 * resized, so moving a control means editing its setBounds numbers by hand. Each listener can
	 * only capture local components declared before it.
	 */
	public RectangleRedux() {			//this is where you paint the stuff
		ImageIcon imageIcon = new ImageIcon(getClass().getResource("/FlipbookMaker_IconV2_128.png"));
		Image image = imageIcon.getImage();
		setIconImage(image);
		
		setTitle("Frame Surgeon");
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 849, 685);
		contentPane = new JPanel();
		contentPane.setBackground(BackColor);
		setContentPane(contentPane);
		contentPane.setLayout(null);	
		
		
		
		JScrollPane scrollPane = new JScrollPane();	
		scrollPane.setBorder(null);
		scrollPane.setBounds(12, 112,562, 483);

		
		contentPane.add(scrollPane);
		
		JList<String> list = new JList<String>();
		list.setBorder(BorderFactory.createLineBorder(MyLColor, 1));
		scrollPane.setViewportView(list);
		// The list shows dm directly, so adding to or removing from dm updates the view without
		// any further call.
		list.setModel(dm);		
		
	

		JButton btnAddImages = new JButton();	//loads image file paths into DefaultListModel, flipbookmaker/Convertor/gif maker
	
		btnAddImages.setForeground(Color.DARK_GRAY);
		btnAddImages.setText("Load");
		btnAddImages.setOpaque(false);
		btnAddImages.setContentAreaFilled(false);
		btnAddImages.setBorderPainted(false);
		btnAddImages.setIcon(AddButtonShort);
		btnAddImages.setRolloverIcon(AddButtonShortHover);
		btnAddImages.setPressedIcon(AddButtonShortPress);
		btnAddImages.setHorizontalTextPosition(SwingConstants.CENTER);
		
		btnAddImages.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    JFileChooser chooser = new JFileChooser();
				// The filter only limits what the dialog lists; the chooser keeps its all-files
				// option, so a selected file is not guaranteed to be an image. Extension matching
				// ignores case, so NEF also matches nef.
				FileNameExtensionFilter filter = new FileNameExtensionFilter(	//from here on down only accepts listed formats that will be imported
			        "Images", "jpg", "gif", "png", "bmp", "tga", "NEF");
			    chooser.setFileFilter(filter);
			    chooser.setMultiSelectionEnabled(true);
			    int returnVal = chooser.showOpenDialog(btnAddImages);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
					File[] files = chooser.getSelectedFiles();

					// Each chosen path is appended to the end of all three worker lists and dm in
					// the same order, so position i holds the same file in every one. Picking the
					// same file twice adds it twice.
					for(int i =0; i < files.length; i++) {
						flipbookMaker.imageSequence.add(files[i].toString());
						imageConvertor.imageSequence.add(files[i].toString());
						gifMaker.imageSequence.add(files[i].toString());
						dm.addElement(files[i].toString());
				        System.out.println(files[i].toString());
					}
					
					// The count comes from flipbookMaker's list, which always holds the same
					// number of entries as the others because every add and remove is applied to
					// all of them.
					txtpnFrames.setText		//display imported numbers of frames to a test pane in the interface
					(flipbookMaker.imageSequence.size() + " " + "frames");
			    }
			}
		});
		
		JButton btnDelete = new JButton("Delete");	//deletes selected item from the DefaultListModel
		btnDelete.setForeground(Color.DARK_GRAY);
		btnDelete.setOpaque(false);
		btnDelete.setContentAreaFilled(false);
		btnDelete.setBorderPainted(false);
		btnDelete.setIcon(AddButton);
		btnDelete.setRolloverIcon(AddButtonHover);
		btnDelete.setPressedIcon(AddButtonPress);
		btnDelete.setHorizontalTextPosition(SwingConstants.CENTER);
		
		
		btnDelete.setFont(new Font("DejaVu Sans", Font.PLAIN, 9));
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (list.getSelectedIndices().length > 0) {					

					// getSelectedIndices returns ascending order, so the loop removes from the
					// highest index down. Removing a lower index first would shift every later
					// entry left, and the next removal would hit the wrong file. For example,
					// selection {1,3} in a five-item list removes 3 then 1; going upward would
					// remove 1 and then the file that had been at 4.
					int[] selectedIndices = list.getSelectedIndices();

					for (int i = (selectedIndices.length - 1); i >= 0; i--) {
						dm.removeElementAt(selectedIndices[i]);				//list model
						flipbookMaker.imageSequence.remove(selectedIndices[i]);
						imageConvertor.imageSequence.remove(selectedIndices[i]);
						gifMaker.imageSequence.remove(selectedIndices[i]);		
					}		
				}		
				// Runs even when nothing was selected, leaving the count unchanged.
				txtpnFrames.setText(				//display current number of frames
				(flipbookMaker.imageSequence.size() + " " + "frames"));
			}
		});
		btnDelete.setBounds(12, 603, 107, 18);
		contentPane.add(btnDelete);
		
		btnAddImages.setFont(new Font("Dialog", Font.BOLD, 10));
		btnAddImages.setBounds(12, 14, 69, 25);
		contentPane.add(btnAddImages);
		
		JButton btnDeleteAll = new JButton("Delete ALL");	//deletes all item from the DefaultListModel
		btnDeleteAll.setForeground(Color.DARK_GRAY);
		btnDeleteAll.setOpaque(false);
		btnDeleteAll.setContentAreaFilled(false);
		btnDeleteAll.setBorderPainted(false);
		btnDeleteAll.setIcon(AddButton);
		btnDeleteAll.setRolloverIcon(AddButtonHover);
		btnDeleteAll.setPressedIcon(AddButtonPress);
		btnDeleteAll.setHorizontalTextPosition(SwingConstants.CENTER);
		btnDeleteAll.setFont(new Font("DejaVu Sans", Font.PLAIN, 9));
		
		btnDeleteAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The model and all three worker lists are emptied together, which keeps the index
				// alignment that Delete relies on.
				dm.removeAllElements();
				flipbookMaker.imageSequence.clear();
				imageConvertor.imageSequence.clear();
				gifMaker.imageSequence.clear();
				txtpnFrames.setText(				//display current number of frames
				(flipbookMaker.imageSequence.size() + " " + "frames"));
			}
		});
		btnDeleteAll.setBounds(132, 603, 107, 18);
		contentPane.add(btnDeleteAll);
		
		JButton btnConvert = new JButton("Create");	//displays warnings about missing important info, runs specific maker class
		btnConvert.setForeground(Color.DARK_GRAY);
		btnConvert.setOpaque(false);
		btnConvert.setContentAreaFilled(false);
		btnConvert.setBorderPainted(false);
		btnConvert.setIcon(gButton);
		btnConvert.setRolloverIcon(gButtonHover);
		btnConvert.setPressedIcon(gButtonPress);
		btnConvert.setHorizontalTextPosition(SwingConstants.CENTER);
		
		btnConvert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The checks run in order, and only the first one that fails shows a message.
				// Exports are reached only when at least one file is loaded and a folder has been
				// chosen.
				if (flipbookMaker.imageSequence.size() == 0) {				//warning if you try to export without loading files
					JOptionPane.showMessageDialog(contentPane,
						    "Please, load files.",
						    "WARNING",
						    JOptionPane.INFORMATION_MESSAGE);
				} else if (flipbookMaker.HasChosenDestination == false) {	//warning if you try to export without choosing a destination folder
					JOptionPane.showMessageDialog(contentPane,
						    "Please, choose output destination.",
						    "WARNING",
						    JOptionPane.INFORMATION_MESSAGE);
				}else if ((flipbookMaker.row.isEmpty() 						//warning if you try to export a flipbook withput updating dimentions
						| flipbookMaker.column.isEmpty()) & individualExport == false
						& animatedGIFWant == false 
						
						) {													
					JOptionPane.showMessageDialog(contentPane,
						    "One or both flipbook dimentions not set!",
						    "WARNING",
						    JOptionPane.INFORMATION_MESSAGE);
					
				} else if (Files.exists(flipbookMaker.path)		//warning about overwriting a file is written name exists if the destination
						| Files.exists(imageConvertor.path)		// and depending on what batch dont want to do, exports into destination
						| Files.exists(gifMaker.path)) {		// for flipbook maker/image convertor/gif maker
						int input = JOptionPane.showConfirmDialog(contentPane,	
							    "File with same name exists. Owerwrite?",
							    "WARNING",
							    JOptionPane.OK_CANCEL_OPTION,
							    JOptionPane.INFORMATION_MESSAGE);
						
						// These branches repeat the flag tests of the no-conflict branches further
						// down; the same worker runs either way, and the prompt only decides
						// whether it runs.
						if (input == JOptionPane.OK_OPTION & individualExport == false & animatedGIFWant == false) {
							// The export call runs synchronously on the event thread, so the
							// window is unresponsive until it returns; if the call throws, the
							// reset below is skipped and the wait cursor stays on.
							contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	//overwriting for flipbook maker
							flipbookMaker.fMaker(null);
				        	contentPane.getRootPane().setCursor(null);
			                
				        	JOptionPane.showMessageDialog(contentPane,
								    "Flipbook Created!",
								    "FINISHED",
								    JOptionPane.INFORMATION_MESSAGE);
			                
						} else if (input == JOptionPane.OK_OPTION & individualExport == true & animatedGIFWant == false) {
							contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	//overwriting for image convertor
							imageConvertor.Convertor(null);
				        	contentPane.getRootPane().setCursor(null);
				        	
				        	JOptionPane.showMessageDialog(contentPane,
								    "Images Converted!",
								    "FINISHED",
								    JOptionPane.INFORMATION_MESSAGE);
				        	
						} else if (input == JOptionPane.OK_OPTION & animatedGIFWant == true) {		//overwriting for gif maker class
							
							contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							System.out.println(flipbookMaker.imageSequence.size());
							gifMaker.GifMaker(null);
				        	contentPane.getRootPane().setCursor(null);
				        	
				        	JOptionPane.showMessageDialog(contentPane,
								    "GIF Created!",
								    "FINISHED",
								    JOptionPane.INFORMATION_MESSAGE);
						}
						
				} else if (individualExport == false & animatedGIFWant == false) {						//initializing export for flipbook maker
					contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					flipbookMaker.fMaker(null);
		        	contentPane.getRootPane().setCursor(null);
                
		        	JOptionPane.showMessageDialog(contentPane,
						    "Flipbook Created!",
						    "FINISHED",
						    JOptionPane.INFORMATION_MESSAGE);
		        	
				} else if (individualExport == true & animatedGIFWant == false) {						//initializing export for image convertor
					contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	
					imageConvertor.Convertor(null);
		        	contentPane.getRootPane().setCursor(null);
					
		        	JOptionPane.showMessageDialog(contentPane,
						    "Images Converted!",
						    "FINISHED",
						    JOptionPane.INFORMATION_MESSAGE);
		        	
				}else if (animatedGIFWant == true) {
					contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	//initializing for gif maker class
					gifMaker.GifMaker(null);
		        	contentPane.getRootPane().setCursor(null);
		        	
		        	JOptionPane.showMessageDialog(contentPane,
						    "GIF Created!",
						    "FINISHED",
						    JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		btnConvert.setFont(new Font("Dialog", Font.BOLD, 10));
		btnConvert.setBounds(495, 15, 79, 25);
		contentPane.add(btnConvert);		
		// Read-only; only the Output directory button fills it, and it is for display, since the
		// workers get the folder directly from that button.
		txtFileDestination = new JTextField();
		
		txtFileDestination.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
		
		txtFileDestination.setText("File destination...");
		txtFileDestination.setEditable(false);
		txtFileDestination.setBounds(142, 88, 322, 18);
		contentPane.add(txtFileDestination);
		txtFileDestination.setColumns(10);
		
		JButton btnOutputDirectory = new JButton("Output directory");	//opens window to select destination folder for flipbook maker/image convertor/gif maker
		btnOutputDirectory.setForeground(Color.DARK_GRAY);
		btnOutputDirectory.setOpaque(false);
		btnOutputDirectory.setContentAreaFilled(false);
		btnOutputDirectory.setBorderPainted(false);
		btnOutputDirectory.setIcon(AddButton);
		btnOutputDirectory.setRolloverIcon(AddButtonHover);
		btnOutputDirectory.setPressedIcon(AddButtonPress);
		btnOutputDirectory.setHorizontalTextPosition(SwingConstants.CENTER);
		
		btnOutputDirectory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    JFileChooser outputChooser = new JFileChooser();
			    // Restricts selection to folders, so getSelectedFile below is the output directory
			    // itself.
			    outputChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			    int returnVal = outputChooser.showOpenDialog(btnOutputDirectory);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
			    	txtFileDestination.setText(outputChooser.getSelectedFile().toString());
			    	flipbookMaker.chosenPath = outputChooser.getSelectedFile().toString();
			    	imageConvertor.chosenPath = outputChooser.getSelectedFile().toString();
			    	gifMaker.chosenPath = outputChooser.getSelectedFile().toString();
			    	// Create reads only flipbookMaker.HasChosenDestination, so this flag alone
			    	// lets every export kind proceed.
			    	flipbookMaker.HasChosenDestination = true;
			    	imageConvertor.HasChosenDestination = true;
			       
			    	System.out.println("Output directory is:" + outputChooser.getSelectedFile().toString());
			        
			    	// The paths are rebuilt from the new folder so that Create's overwrite check
			    	// looks in the folder just chosen. Example: folder /out, name NewName and
			    	// format png give /out/NewName.png; if indexExported is 0 the converter path
			    	// is /out/NewName0.png, and the GIF path is /out/NewName.gif.
			    	flipbookMaker.path = Paths.get(	(		//initializes 'path' for exportation
			    			outputChooser.getSelectedFile().toString())
	        		        + "/" + flipbookMaker.fileName + "." + flipbookMaker.chosenFormat);
			    	imageConvertor.path = Paths.get (
			    			outputChooser.getSelectedFile().toString()
	        		        + "/" + imageConvertor.fileName + imageConvertor.indexExported + "."
			    			+ imageConvertor.chosenFormat);
			    	gifMaker.path = Paths.get (
			    			outputChooser.getSelectedFile().toString()
	        		        + "/" + gifMaker.fileName + "." + "gif");
			        
			        
			    }
			}
		});
		
		btnOutputDirectory.setFont(new Font("Dialog", Font.PLAIN, 10));
		btnOutputDirectory.setBounds(467, 88, 107, 18);
		contentPane.add(btnOutputDirectory);
		
		// One formatter is shared by the width, height, delay and both count fields, and the
		// listeners also call its stringToValue directly. Because invalid edits are allowed, the
		// fields accept any keystroke; the range 0 to Integer.MAX_VALUE is enforced only when
		// stringToValue parses, which throws ParseException for input like -3.
		NumberFormat format = NumberFormat.getInstance();	//creates a formatting for non-negative Intagers
		NumberFormatter formatter = new NumberFormatter(format);
		formatter.setValueClass(Integer.class);
		formatter.setMinimum(0);
		formatter.setMaximum(Integer.MAX_VALUE);
		formatter.setAllowsInvalid(true);
		
		
		// The box starts on the first entry, TGA, but no listener is attached when that initial
		// selection is made, so the workers keep the chosenFormat they were constructed with until
		// the user picks an entry.
		String[] formats = {"TGA", "PNG", "GIF", "Anim.GIF", "JPG", "BMP",};	//formats listed in the format comboBox
		
		
		
		JTextField nameTextField = new JTextField();	//output file name
		nameTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
		// The starting name is pushed into all three workers, and their paths are built, before
		// the document listener is attached, because this setText fires no listener. Until a
		// folder is picked, these paths use each worker's initial chosenPath.
		nameTextField.setText("NewName");
		flipbookMaker.fileName = nameTextField.getText();
		imageConvertor.fileName = nameTextField.getText();
		gifMaker.fileName = nameTextField.getText();
		flipbookMaker.path = Paths.get(
				flipbookMaker.chosenPath
    		    + "/" + nameTextField.getText() + "." + flipbookMaker.chosenFormat);
		imageConvertor.path = Paths.get(
				imageConvertor.chosenPath
				+ "/" + nameTextField.getText() + imageConvertor.indexExported + "." + imageConvertor.chosenFormat);
		gifMaker.path = Paths.get(
				gifMaker.chosenPath
				+ "/" + nameTextField.getText() + "." + "gif");
	

		// All three callbacks copy the whole current text into each worker and rebuild the three
		// paths, so typing, pasting or deleting always leaves the paths matching the field. An
		// emptied field yields paths such as /out/.png. Plain text fields do not fire
		// changedUpdate, but it repeats the same work anyway.
		nameTextField.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				  flipbookMaker.fileName = nameTextField.getText();
				  imageConvertor.fileName = nameTextField.getText();
				  gifMaker.fileName = nameTextField.getText();
				  flipbookMaker.path = Paths.get(
						  flipbookMaker.chosenPath
						  + "/" + nameTextField.getText() + "." + flipbookMaker.chosenFormat);
				  imageConvertor.path = Paths.get(
						  imageConvertor.chosenPath
						  + "/" + nameTextField.getText() + imageConvertor.indexExported + "." + imageConvertor.chosenFormat);
				  gifMaker.path = Paths.get(
						gifMaker.chosenPath
						+ "/" + nameTextField.getText() + "." + "gif");

			  }
			  public void removeUpdate(DocumentEvent e) {
				  flipbookMaker.fileName = nameTextField.getText();
				  imageConvertor.fileName = nameTextField.getText();
				  gifMaker.fileName = nameTextField.getText();
				  flipbookMaker.path = Paths.get(
						  flipbookMaker.chosenPath
						  + "/" + nameTextField.getText() + "." + flipbookMaker.chosenFormat);
				  imageConvertor.path = Paths.get(
						  imageConvertor.chosenPath
						  + "/" + nameTextField.getText() + imageConvertor.indexExported + "." + imageConvertor.chosenFormat);
				  gifMaker.path = Paths.get(
						gifMaker.chosenPath
						+ "/" + nameTextField.getText() + "." + "gif");
			  }
			  public void insertUpdate(DocumentEvent e) {
				  flipbookMaker.fileName = nameTextField.getText();
				  imageConvertor.fileName = nameTextField.getText();
				  gifMaker.fileName = nameTextField.getText();
				  flipbookMaker.path = Paths.get(
						  flipbookMaker.chosenPath
						  + "/" + nameTextField.getText() + "." + flipbookMaker.chosenFormat);
				  imageConvertor.path = Paths.get(
						  imageConvertor.chosenPath
						  + "/" + nameTextField.getText() + imageConvertor.indexExported + "." + imageConvertor.chosenFormat);
				  gifMaker.path = Paths.get(
						gifMaker.chosenPath
						+ "/" + nameTextField.getText() + "." + "gif");
			  }
	    

		});
		nameTextField.setFont(new Font("Dialog", Font.ITALIC, 12));
		nameTextField.setBounds(12, 88, 124, 18);
		contentPane.add(nameTextField);
		
		JLabel lblNewLabel = new JLabel("version 1.3 ©2020 Sam Example");	//copywrite
		lblNewLabel.setToolTipText("contact: @sampleDev");
		lblNewLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lblNewLabel.setFont(new Font("DejaVu Sans Mono", Font.PLAIN, 12));
		lblNewLabel.setBounds(12, 629, 269, 15);
		contentPane.add(lblNewLabel);
		
		 txtpnFrames = new JTextPane();		//test line with number of files added to list
		txtpnFrames.setBorder(BorderFactory.createLineBorder(MyLColor, 1));
		txtpnFrames.setBounds(495, 600, 79, 21);
		contentPane.add(txtpnFrames);												
		
		// Overrides only the arrow button so it matches the flat bevel style; everything else is
		// the BasicComboBoxUI default.
		JComboBox<String> comboBox = new JComboBox<>(formats);	//listed combobox UI
		comboBox.setBackground(Color.WHITE);
		comboBox.setForeground(Color.DARK_GRAY);
		comboBox.setFocusable(false);
		comboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
		comboBox.setUI(new BasicComboBoxUI() {
		    protected JButton createArrowButton() {
		        JButton b = super.createArrowButton();
		        b.setOpaque(false);
		        b.setContentAreaFilled(false);
		        b.setBackground(Color.WHITE);
		        b.setBorder(BorderFactory.createLineBorder(MyLColor,1));
		        return b;
		    }

		});
		comboBox.setBounds(418, 15, 73, 25);
		contentPane.add(comboBox);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createLineBorder(MyLColor, 1));
		panel.setBounds(580, 112, 256, 483);
		contentPane.add(panel);
		panel.setLayout(null);
		
		
		// Disabled until the scale button is ticked. The two-entry model selects "by half" at the
		// start, so getSelectedItem is never null in the listeners below.
		JComboBox<Object> scaleComboBox = new JComboBox<>();
		scaleComboBox.setEnabled(false);
		
		scaleComboBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		scaleComboBox.setModel(new DefaultComboBoxModel<>(new String[] {"by half", "by quarter"}));
		scaleComboBox.setBackground(Color.WHITE);
		scaleComboBox.setForeground(Color.DARK_GRAY);
		scaleComboBox.setFocusable(false);
		scaleComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));

		scaleComboBox.setUI(new BasicComboBoxUI() {
		    protected JButton createArrowButton() {
		        JButton b = super.createArrowButton();
		        b.setOpaque(false);
		        b.setContentAreaFilled(false);
		        b.setBackground(Color.WHITE);
		        b.setBorder(BorderFactory.createLineBorder(MyLColor,1));
		        return b;
		    }

		});
		scaleComboBox.setBounds(66, 175, 143, 22);
		panel.add(scaleComboBox);
			
		JFormattedTextField widthTextField = new JFormattedTextField(formatter);
		widthTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));

		// This text is set before the width listener exists, so it is not sent to the workers;
		// newScaleW keeps its initial value until something is typed while fixed size is ticked.
		widthTextField.setText("0");
		widthTextField.setEnabled(false);
		widthTextField.setBounds(66, 202, 61, 22);
		panel.add(widthTextField);
		widthTextField.setColumns(10);
		
		JFormattedTextField heightTextField = new JFormattedTextField(formatter);
		heightTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
		heightTextField.setText("0");
		heightTextField.setEnabled(false);
		heightTextField.setColumns(10);
		heightTextField.setBounds(149, 202, 61, 22);
		

		// The two radio buttons are not in a ButtonGroup; their listeners deselect each other by
		// hand, and clicking a ticked one unticks it, so both can be off at once.
		JRadioButton scaleRadioButton = new JRadioButton("");				//set of cecbox UI
		scaleRadioButton.setOpaque(false);
		scaleRadioButton.setContentAreaFilled(false);
		scaleRadioButton.setBorderPainted(false);
		scaleRadioButton.setIcon(CheckButton);
		scaleRadioButton.setSelectedIcon(CheckButtonChecked);
		scaleRadioButton.setSelected(false);                                                  
        
                                                    
		JRadioButton fixedSizeRadioButton = new JRadioButton("");
		fixedSizeRadioButton.setOpaque(false);
		fixedSizeRadioButton.setContentAreaFilled(false);
		fixedSizeRadioButton.setBorderPainted(false);
		fixedSizeRadioButton.setIcon(CheckButton);
		fixedSizeRadioButton.setSelectedIcon(CheckButtonChecked);
		fixedSizeRadioButton.addActionListener(new ActionListener() {			//set of cecbox actions
			   public void actionPerformed(ActionEvent event) {
			      // Ticking fixed size does not copy the fields' current text, initially 0, into
			      // the workers; a width or height is sent only after the next character is typed
			      // into that field.
			      if (fixedSizeRadioButton.isSelected()) {

			    	  flipbookMaker.wantByFourth = false;
			    	  imageConvertor.wantByFourth = false;
			    	  gifMaker.wantByFourth = false;
			    	  
			    	  flipbookMaker.wantByHalf = false;
			    	  imageConvertor.wantByHalf = false;
			    	  gifMaker.wantByHalf = false;
				      flipbookMaker.wantResize = true;
				      imageConvertor.wantResize = true;
				      gifMaker.wantResize = true;
				    				      
				      
				      widthTextField.setEnabled(true);
				      heightTextField.setEnabled(true);
				      
				      scaleComboBox.setEnabled(false);
			    	  // setSelected does not fire the scale button's ActionListener, which is why
			    	  // this branch clears the half and quarter flags itself.
			    	  scaleRadioButton.setSelected(false);                                                  
			      }else {
			    	  
			    	  // The half and quarter flags are already false from the ticking branch, so
			    	  // unticking leaves all three resize modes off.
			    	  flipbookMaker.wantResize = false;
			    	  imageConvertor.wantResize = false;
			    	  gifMaker.wantResize = false;
			    	  widthTextField.setEnabled(false);
				      heightTextField.setEnabled(false);
			      
			      		
		          
			      }
			   }
			});
		
		
				
		scaleRadioButton.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent event) {
			      // Reads the combo entry at the moment the button is ticked; later changes to the
			      // entry are handled by the combo's own listener.
			      if (scaleRadioButton.isSelected()) {
			    	  
			    	  if (scaleComboBox.getSelectedItem().toString().equals("by half")) {
			    		  flipbookMaker.wantByHalf = true;
			    		  imageConvertor.wantByHalf = true;
			    		  gifMaker.wantByHalf = true;
			    		  flipbookMaker.wantByFourth = false;
			    		  imageConvertor.wantByFourth = false;
			    		  gifMaker.wantByFourth = false;
			    		  
					      flipbookMaker.wantResize = false;
					      imageConvertor.wantResize = false;
					      gifMaker.wantResize = false;


			    	  } else if (scaleComboBox.getSelectedItem().toString().equals("by quarter")) {
			    		  flipbookMaker.wantByFourth = true;
			    		  imageConvertor.wantByFourth = true;
			    		  gifMaker.wantByFourth = true;
			    		  flipbookMaker.wantByHalf = false;
			    		  imageConvertor.wantByHalf = false;
			    		  gifMaker.wantByHalf = false;
			    		  
					      flipbookMaker.wantResize = false;
					      imageConvertor.wantResize = false;
					      gifMaker.wantResize = false;
			    	  }
			    	  scaleComboBox.setEnabled(true);
			    	  // setSelected does not fire the fixed-size listener; wantResize was already
			    	  // cleared above in whichever scale branch ran.
			    	  fixedSizeRadioButton.setSelected(false);
			    	  widthTextField.setEnabled(false);
				      heightTextField.setEnabled(false);
			      	

			      }else {
			    	  
			    	  // wantResize is left as is; it was already cleared when scale was ticked, or
			    	  // when fixed size was ticked or unticked.
			    	  scaleComboBox.setEnabled(false);
			    	  flipbookMaker.wantByHalf = false;
			    	  imageConvertor.wantByHalf = false;
			    	  gifMaker.wantByHalf = false;
			    	  flipbookMaker.wantByFourth = false;
		    		  imageConvertor.wantByFourth = false;
		    		  gifMaker.wantByFourth = false;
		    		  
			      
			      		
		          
			      }
			   }
			});


		panel.add(heightTextField);
		scaleRadioButton.setBounds(33, 175, 22, 22);
		panel.add(scaleRadioButton);		
		
		fixedSizeRadioButton.setBounds(33, 202, 22, 22);
		panel.add(fixedSizeRadioButton);
		
		
		// Only insertions update the width. Deleting characters, or text that the field's formatter
		// cannot read as a number, leaves the last parsed value in the makers. The value is stored
		// only while the fixed-size button is selected.
		widthTextField.getDocument().addDocumentListener(new DocumentListener() {	
		  public void changedUpdate(DocumentEvent e) {
		  }
		  public void removeUpdate(DocumentEvent e) {
		  }
		  // Typing 6 and then 4 calls this twice, storing 6 and then 64; text that fails to parse,
		  // such as -3, throws ParseException, which is ignored, and the previous width is kept.
		  public void insertUpdate(DocumentEvent e) {
			  if (fixedSizeRadioButton.isSelected()) {
				  try {
					  flipbookMaker.newScaleW = (Integer) formatter.stringToValue(widthTextField.getText());
					  imageConvertor.newScaleW = (Integer) formatter.stringToValue(widthTextField.getText());
					  gifMaker.newScaleW = (Integer) formatter.stringToValue(widthTextField.getText());
				  } catch (ParseException ex) {
				  }

			  } 
		  }
		});
		
		heightTextField.getDocument().addDocumentListener(new DocumentListener() {
		  public void changedUpdate(DocumentEvent e) {
			  
		  }
		  public void removeUpdate(DocumentEvent e) {
		  }
		  // Mirrors the width listener for newScaleH, under the same fixed-size condition and with
		  // the same handling of text that fails to parse.
		  public void insertUpdate(DocumentEvent e) {   
			  if (fixedSizeRadioButton.isSelected()) {
				  try {
					  flipbookMaker.newScaleH = (Integer) formatter.stringToValue(heightTextField.getText());
					  imageConvertor.newScaleH = (Integer) formatter.stringToValue(heightTextField.getText());
					  gifMaker.newScaleH = (Integer) formatter.stringToValue(heightTextField.getText());
				  } catch (ParseException ex) {
				  }
			  } 
		  }
		});
		
				scaleComboBox.addActionListener(new ActionListener() {
					   public void actionPerformed(ActionEvent event) {
					     // Acts only while scale is ticked; the combo is disabled otherwise, and
					     // ticking the button reads the current entry.
					     if (scaleRadioButton.isSelected()) {
					    	   if (scaleComboBox.getSelectedItem().toString().equals("by half")) {
						    		  flipbookMaker.wantByHalf = true;
						    		  imageConvertor.wantByHalf = true;
						    		  gifMaker.wantByHalf = true;
						    		  flipbookMaker.wantByFourth = false;
						    		  imageConvertor.wantByFourth = false;
						    		  gifMaker.wantByFourth = false;  
						    	  
						    	  
						    	  } else if (scaleComboBox.getSelectedItem().toString().equals("by quarter")) {
						    		 
						    		  flipbookMaker.wantByFourth = true;
						    		  imageConvertor.wantByFourth = true;
						    		  gifMaker.wantByFourth = true;
						    		  flipbookMaker.wantByHalf = false;
						    		  imageConvertor.wantByHalf = false;
						    		  gifMaker.wantByHalf = false;

						    		  
						    	  }

					      }
					   }
					});
				
				
				JLabel label = new JLabel("x");
				label.setBounds(134, 202, 15, 15);
				panel.add(label);
				
				JLabel lblResize = new JLabel("Resize (each item):");
				lblResize.setBounds(12, 152, 137, 15);
				panel.add(lblResize);
				
				JLabel lblGifanimatedSettings = new JLabel("GIF(Animated) settings:");
				lblGifanimatedSettings.setBounds(12, 247, 186, 15);
				panel.add(lblGifanimatedSettings);
				
				JLabel lblDelayms = new JLabel("Delay(ms):");
				lblDelayms.setFont(new Font("Dialog", Font.PLAIN, 12));
				lblDelayms.setBounds(33, 274, 81, 15);
				panel.add(lblDelayms);
				
				JCheckBox chckbxLoop = new JCheckBox("Loop");
				chckbxLoop.setOpaque(false);
				chckbxLoop.setContentAreaFilled(false);
				chckbxLoop.setBorderPainted(false);
				chckbxLoop.setIcon(CheckButton);
				chckbxLoop.setSelectedIcon(CheckButtonChecked);
				// The box starts ticked, but gifMaker.wantLoop is written only from its listener,
				// so gifMaker keeps its own initial wantLoop until the box is clicked.
				chckbxLoop.setSelected(true);
				chckbxLoop.setEnabled(false);
				chckbxLoop.setBounds(33, 301, 126, 18);
				panel.add(chckbxLoop);
				chckbxLoop.setFont(new Font("Dialog", Font.PLAIN, 12));

				
				JFormattedTextField delayTextField = new JFormattedTextField(formatter);
				delayTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
				// Set before the listener is attached, so 30 is not sent to gifMaker; frameDelay
				// keeps its initial value until the user types.
				delayTextField.setText("30");
				delayTextField.setEnabled(false);
				delayTextField.setColumns(10);
				delayTextField.setBounds(107, 271, 61, 22);
				// The delay goes only to gifMaker. It updates on insert only, so deleting digits, or
				// text that the formatter cannot read as a number, leaves the previous delay in place.
				delayTextField.getDocument().addDocumentListener(new DocumentListener() {
					 public void changedUpdate(DocumentEvent e) {
					  }
					  public void removeUpdate(DocumentEvent e) {
					  }
					  public void insertUpdate(DocumentEvent e) {
						  try {
							  gifMaker.frameDelay = (Integer) formatter.stringToValue(delayTextField.getText());
						  } catch (ParseException ex) {
						  }
					  }
				});
						
				panel.add(delayTextField);
						
				
				// This box and Make flipbook act as a pair of opposites: each listener sets the
				// other to the opposite state, and individualExport follows them. setSelected does
				// not fire the partner's listener, so there is no loop.
				JCheckBox chckbxExportIndividual = new JCheckBox("Export single images");
				chckbxExportIndividual.setBounds(33, 100, 136, 18);
				panel.add(chckbxExportIndividual);
				chckbxExportIndividual.setOpaque(false);
				chckbxExportIndividual.setContentAreaFilled(false);
				chckbxExportIndividual.setBorderPainted(false);
				chckbxExportIndividual.setIcon(CheckButton);
				chckbxExportIndividual.setSelectedIcon(CheckButtonChecked);
				chckbxExportIndividual.setFont(new Font("Dialog", Font.PLAIN, 9));
									
				

				// horCountTextField feeds flipbookMaker.row and verCountTextField feeds
				// flipbookMaker.column; only flipbookMaker receives the grid size.
				JFormattedTextField horCountTextField = new JFormattedTextField(formatter);
				horCountTextField.setBounds(67, 44, 38, 19);
				panel.add(horCountTextField);
				horCountTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
		
		
				JLabel lblX = new JLabel("x");
				lblX.setBounds(111, 44, 8, 15);
				panel.add(lblX);
		
		
				JFormattedTextField verCountTextField = new JFormattedTextField(formatter);
				verCountTextField.setBounds(125, 44, 38, 19);
				panel.add(verCountTextField);
				verCountTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, MyLColor, MySColor));
				verCountTextField.setEditable(true);
				
		JCheckBox chckbxMakeFlipbook = new JCheckBox("Make flipbook");
		chckbxMakeFlipbook.setSelected(true);
		chckbxMakeFlipbook.setFont(new Font("Dialog", Font.PLAIN, 9));
		chckbxMakeFlipbook.setBounds(33, 18, 136, 18);
		panel.add(chckbxMakeFlipbook);
		chckbxMakeFlipbook.setOpaque(false);
		chckbxMakeFlipbook.setBorderPainted(false);
		chckbxMakeFlipbook.setIcon(CheckButton);
		chckbxMakeFlipbook.setSelectedIcon(CheckButtonChecked);
		
		JLabel lblHorcountXVercount = new JLabel("hor.count x ver.count");
		
		lblHorcountXVercount.setFont(new Font("Dialog", Font.PLAIN, 9));
		lblHorcountXVercount.setBounds(67, 65, 126, 15);
		panel.add(lblHorcountXVercount);
		
		
		// Column and row are kept as raw text, updated on insert and on removal, so that Create sees
		// a field emptied by the user as not set.
		verCountTextField.getDocument().addDocumentListener(new DocumentListener() {	
			  public void changedUpdate(DocumentEvent e) {
			  }
			  public void removeUpdate(DocumentEvent e) {
			     flipbookMaker.column = verCountTextField.getText();
			  }
			  public void insertUpdate(DocumentEvent e) {
			     flipbookMaker.column = verCountTextField.getText();
			     System.out.println(verCountTextField.getText());
			  }
			});
		
		horCountTextField.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
			  }
			  public void removeUpdate(DocumentEvent e) {
			     flipbookMaker.row = horCountTextField.getText();
			  }
			  public void insertUpdate(DocumentEvent e) {
			     flipbookMaker.row = horCountTextField.getText();
			     System.out.println(horCountTextField.getText());
			  }
			});
		

		chckbxExportIndividual.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent event) {
			      if (chckbxExportIndividual.isSelected()) {
			    	 individualExport = true;
			    	 // Making the counts read-only keeps their text, so row and column keep their
			    	 // last values and are used again when flipbook mode returns.
			    	 verCountTextField.setEditable(false);
			    	 horCountTextField.setEditable(false);
			    	 chckbxMakeFlipbook.setSelected(false);

			    	 System.out.println(individualExport);
			      }else {
			    	 individualExport = false;
			    	 verCountTextField.setEditable(true);
			    	 horCountTextField.setEditable(true);
			    	 chckbxMakeFlipbook.setSelected(true);

			    	 System.out.println(individualExport);
			    	 
			      }
			   }
			});

		chckbxMakeFlipbook.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent event) {
			      // Mirrors the single-images listener with the states reversed, so both boxes and
			      // individualExport stay consistent whichever box is clicked.
			      if (chckbxMakeFlipbook.isSelected()) {
			    	 individualExport = false;

			    	 verCountTextField.setEditable(true);
			    	 horCountTextField.setEditable(true);
			    	 chckbxExportIndividual.setSelected(false);
			    	 System.out.println(individualExport);
			      }else {
			    	 individualExport = true;
			    	 verCountTextField.setEditable(false);
			    	 horCountTextField.setEditable(false);
			    	 chckbxExportIndividual.setSelected(true);
			    	 System.out.println(individualExport);
			    	 
			      }
			   }
			});
				
				JLabel label_1 = new JLabel("");
				label_1.setIcon(new ImageIcon(getClass().getResource("/FlipbookMaker_IconV2_64.png")));
				label_1.setBounds(745, 25, 64, 64);
				contentPane.add(label_1);
				
				
				chckbxLoop.addActionListener(new ActionListener() {		//loop for gif set to true
					   public void actionPerformed(ActionEvent event) {
					      // Only gifMaker reads the loop setting; the box is enabled only while
					      // Anim.GIF is the chosen format.
					      if (chckbxLoop.isSelected()) {
					    	 gifMaker.wantLoop = true;
					      }else {
					    	 gifMaker.wantLoop = false;
					    	 
					      
					      		
				          
					      }
					   }
					});
				
				comboBox.addActionListener(new ActionListener() {		//file formats
					   public void actionPerformed(ActionEvent event) {
					     
					    	 
					    	  // Only flipbookMaker and imageConvertor receive the format; the GIF
					    	  // path always ends in .gif. Lowercasing turns PNG into png, so
					    	  // folder /out and name NewName give /out/NewName.png.
					    	  flipbookMaker.chosenFormat = comboBox.getSelectedItem().toString().toLowerCase();
					    	  imageConvertor.chosenFormat = comboBox.getSelectedItem().toString().toLowerCase();
					    	  
					    	  flipbookMaker.path = Paths.get(flipbookMaker.chosenPath
					    		        + "/" + flipbookMaker.fileName + "." + comboBox.getSelectedItem().toString().toLowerCase());
						        imageConvertor.path = Paths.get(imageConvertor.chosenPath
						        + "/" + imageConvertor.fileName + imageConvertor.indexExported + "."
						        + comboBox.getSelectedItem().toString().toLowerCase());
						        gifMaker.path = Paths.get(gifMaker.chosenPath
						            + "/" + gifMaker.fileName + "." + "gif");
						        
						     

					      

					    	  

					      
					      		
				          // Choosing Anim.GIF sets animatedGIFWant, which takes priority over
				          // individualExport in Create, and disables the single-image box and grid
				          // fields while enabling the GIF settings. The Make flipbook box stays
				          // enabled. The checkbox ticks and individualExport are left as they
				          // were, so switching back to another format restores the earlier
				          // flipbook or single-image choice unless it was changed in the meantime.
				          if (comboBox.getSelectedItem().toString().equals("Anim.GIF")) {
				        	animatedGIFWant = true;
				        	chckbxExportIndividual.setEnabled(false);
				        	horCountTextField.setEnabled(false);
				        	verCountTextField.setEnabled(false);
				        	delayTextField.setEnabled(true);
				        	chckbxLoop.setEnabled(true);
				          }else {
				          animatedGIFWant = false; 
              		      chckbxExportIndividual.setEnabled(true);
              		      horCountTextField.setEnabled(true);
              		      verCountTextField.setEnabled(true);
              		      delayTextField.setEnabled(false);
				        	chckbxLoop.setEnabled(false);
				          }
					      
					   }
					});
				
	}
}
