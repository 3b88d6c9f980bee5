/*
 * Checks exam storage. A Manager with no plugin fails with a fixed message. A Manager over a
 * JsonFilePlugin keeps at most one exam per name and writes a file that a second plugin can read
 * after setPath. A deleted file reads as an empty list and still accepts an add.
 */
package com.elnolin.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	/**
	 * Each test gets a fresh folder, so no file carries over from one test to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Gson needs the full generic type List<Exam> to rebuild exams from JSON, and the anonymous
	 * TypeToken subclass keeps that type past erasure.
	 */
	private final Type type = new TypeToken<List<Exam>>(){}.getType();

	@Test
	public void managerWithoutPluginThrowsItsMessage() {
		try {
			new Manager<Exam>().getAllItems();
			// This line runs only if getAllItems returned, so the test passes only when the call
			// throws.
			fail();
		} catch (NullPointerException e) {
			assertEquals("plugin cannot be null. Maybe forgot to call setPlugin", e.getMessage());
		}
	}

	@Test
	public void jsonFileKeepsExamsByNameAndSetPathMovesFolder() {
		File dir = new File(tmp.getRoot(), "carriera");
		Manager<Exam> manager = new Manager<Exam>();
		manager.setPlugin(new JsonFilePlugin<Exam>(dir, "esami.json", type));
		// Exam takes name, CFU, mark and date in that order, so this exam prints below as mark 28
		// and CFU 9.
		assertTrue(manager.addItem(new Exam("Analisi", "9", "28", 5)));
		assertTrue(manager.addItem(new Exam("Fisica", "6", "24", 7)));
		// An exam with a taken name is refused even though its other fields differ.
		assertFalse(manager.addItem(new Exam("Analisi", "6", "30", 0)));
		// Removal matches on the name alone, so empty fields still remove Fisica, and the second
		// attempt finds nothing.
		assertTrue(manager.removeItem(new Exam("Fisica", "", "", 0)));
		assertFalse(manager.removeItem(new Exam("Fisica", "6", "24", 7)));

		JsonFilePlugin<Exam> other = new JsonFilePlugin<Exam>(new File(tmp.getRoot(), "altro"), "esami.json", type);
		assertTrue(other.getItems().isEmpty());
		// After setPath this plugin reads the manager's folder, so it sees only Analisi, with its
		// date of 5 kept through JSON.
		other.setPath(dir.getPath());
		List<Exam> read = other.getItems();
		assertEquals("[[name: Analisi, mark: 28, cfu: 9]]", read.toString());
		assertEquals(5, read.get(0).getDate());
	}

	@Test
	public void missingFileReadsAsEmptyListAndTakesAnAdd() {
		JsonFilePlugin<Exam> plugin = new JsonFilePlugin<Exam>(tmp.getRoot(), "esami.json", type);
		// Delete returns true only if the file exists, which shows that the constructor already
		// created it.
		assertTrue(new File(tmp.getRoot(), "esami.json").delete());
		assertTrue(plugin.getItems().isEmpty());
		assertTrue(plugin.addItem(new Exam("Analisi", "9", "28", 5)));
		assertEquals(1, plugin.getItems().size());
	}
}
