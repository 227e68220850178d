/*
 * Modal credits dialog centered on screen: an HTML label with the thanks text above a single OK
 * button that closes it. MenuFactory keeps one instance and shows it again on each request.
 */
package fr.g121314.menus;

import fr.g121314.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class CreditsPanel extends JDialog implements ActionListener{

	private JLabel thanks;
	private JButton ok;
	private MainFrame parent;
	private JPanel cont;
	
	
	public CreditsPanel(MainFrame p){
		super(p, "Crédits", true);
		setLayout(new BorderLayout());
		
		// The html wrapper lets the label wrap the long text inside the 400-pixel-wide dialog.
		thanks = new JLabel("<html><p>Nous tenons à tous nous féliciter même si nous n'avons pas pu faire tout ce dont nous avions l'ambition de \n" + 
		"faire. En particulier, on remercie Paul pour son art du graphisme, Hugo pour l'aide à la gestion de projet, Louis pour la modélisation UML, et Marc et Léo pour leur grande participation au développement. Et bien entendus, L'IUT de Lannion et ses encadrants.</p></html>");
		cont = new JPanel();
		
		ok = new JButton("OK");
		// Minimum, preferred and maximum are all set, so the button stays 80x20 inside its
		// FlowLayout panel.
		ok.setMinimumSize(new Dimension(80, 20));
		ok.setPreferredSize(new Dimension(80, 20));
		ok.setMaximumSize(new Dimension(80, 20));
		ok.addActionListener(this);
		cont.add(ok);
		
		parent = p;
		
		add(thanks, BorderLayout.CENTER);
		add(cont, BorderLayout.SOUTH);

		
		setSize(400, 200);
		setLocationRelativeTo(null);
		
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		JButton sender = (JButton)e.getSource();
		// OK is the only button registered, so this branch handles every click; disposing still
		// lets MenuFactory show the same dialog again.
		if(sender.getText().equals("OK")){
			dispose();
		}
	}
}
