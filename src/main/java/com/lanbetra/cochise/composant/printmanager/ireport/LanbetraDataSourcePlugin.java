/*
 * Registers LanbetraDataSourceConnection as a connection type in iReport's main window when the
 * plugin is created; call does nothing.
 */
package com.lanbetra.cochise.composant.printmanager.ireport;

import it.businesslogic.ireport.gui.MainFrame;
import it.businesslogic.ireport.plugin.IReportPlugin;

public class LanbetraDataSourcePlugin extends IReportPlugin {

	/** Creates a new instance of LanbetraDataSourcePlugin */
	public LanbetraDataSourcePlugin() {
		super();
		MainFrame.getMainInstance().addConnectionImplementation(LanbetraDataSourceConnection.class.getName());
	}

	public void call() {
	}
}
