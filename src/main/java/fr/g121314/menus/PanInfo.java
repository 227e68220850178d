/*
 * Header strip of the pause dialog with the hint that Escape closes it. It is framed by a blue
 * raised bevel outside a white lowered one.
 */
package fr.g121314.menus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

class PanInfo extends JPanel {

	private JLabel info;
	
	public PanInfo() {
		setLayout(new BorderLayout());
		info = new JLabel("Pressez Echap pour quitter");
		// If the Gungsuh font is not installed, Java falls back to a default font.
		info.setFont(new Font("Gungsuh",Font.BOLD, 13));
		add(info);
		
		Border raisedBevel = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.blue, Color.blue);
        Border loweredBevel = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.WHITE, Color.white);
        // The first border given is drawn outside and the second inside.
        Border border = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);
        setBorder(border);
	}
}
