package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the user walk the folders, starting in the current music folder, and pick one: ".." goes
 * up, a subfolder opens, "Select" hands the shown folder to the listener.
 */
public class FolderPickerDialog {

	public interface OnFolderSelectedListener {
		void onFolderSelected(File pickedFolder);
	}

	public OnFolderSelectedListener listener;
	public AlertDialog dialog;
	private File folder;
	private final ArrayAdapter<String> entries;

	public FolderPickerDialog(Context context) {

		// If the saved folder is missing or is not a folder, the picker starts at the external
		// storage root instead.
		File start = new File(AppState.defaultFolder);
		folder = start.isDirectory() ? start : Environment.getExternalStorageDirectory();

		entries = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
		ListView listView = new ListView(context);
		listView.setAdapter(entries);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is always "..", so every other row is a subfolder name. Going up from the
				// root gives a null parent, which open ignores.
				open(position == 0 ? folder.getParentFile() : new File(folder, entries.getItem(position)));
			}
		});

		dialog = new AlertDialog.Builder(context)
				.setTitle(folder.getAbsolutePath())
				.setView(listView)
				.setPositiveButton("Select", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// Select reports the folder shown at that moment, not the one the dialog
						// started on. With no listener set, it only closes.
						if (listener != null) {
							listener.onFolderSelected(folder);
						}
					}
				})
				.setNegativeButton("Cancel", null)
				.create();
		// This must come after the dialog is built, because open sets the dialog's title.
		open(folder);

	}

	/**
	 * Shows the folder's path, ".." and its subfolders by name; a folder that cannot be read lists
	 * only "..", and above the root there is nothing to open.
	 */
	private void open(File next) {

		if (next == null) {
			return;
		}
		folder = next;
		dialog.setTitle(folder.getAbsolutePath());

		ArrayList<String> names = new ArrayList<>();
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					names.add(child.getName());
				}
			}
		}
		// Names are sorted in plain String order, so upper-case names come before lower-case ones.
		Collections.sort(names);
		entries.clear();
		// ".." goes in first so that it stays at row 0, which the click handler relies on.
		entries.add("..");
		entries.addAll(names);

	}

}
