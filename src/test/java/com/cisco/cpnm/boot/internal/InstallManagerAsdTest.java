/*
 * Runs InstallManager's ASD upgrade path against AsdStub on the loopback address: sign-in with a
 * user name and password, metadata for the running release, download URLs carrying the token, and
 * installing the images. setUp builds a root booted on release 2.0 and a folder holding
 * base-2.1.sgz and tool-2.1.sgz, and start() serves that folder as a given release and points
 * SERVER_URL at it. Each test makes its own InstallManager, and some restart the server on another
 * release. The tests share JVM system properties, which tearDown clears.
 */
package com.cisco.cpnm.boot.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import asd.AsdStub;
import com.cisco.cpnm.boot.external.BootException;
import com.cisco.cpnm.boot.external.asd.PackageEntry_ASD;
import com.cisco.cpnm.boot.external.asd.PackageSet_ASD;
import com.cisco.cpnm.boot.internal.upgradeASD.accessTokenResponse.AccessToken;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallManagerAsdTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File root;
	private File images;
	/**
	 * The running server; start() replaces it, so the tests stop the old one before calling
	 * start() again.
	 */
	private AsdStub stub;

	// A booted root on release 2.0, and a service whose release 2.1 has two images.
	@Before
	public void setUp() throws Exception {

		root = temp.newFolder("root");
		images = temp.newFolder("images");
		TestFiles.installed(root, "base", "2.0", ">");
		TestFiles.write(new File(root, "cache/version.xml"), TestFiles.xml("version", TestFiles.pkg("base", "2.0", ">")));
		for (String id : new String[] { "base", "tool" }) {

			// Each image is a gzip tar holding just the version.xml of its package at 2.1.
			TestFiles.sgz(new File(images, id + "-2.1.sgz"), "version.xml", TestFiles.xml("version", TestFiles.pkg(id, "2.1", ">")));
		}
		// ROOTDIR is not cleared in tearDown; each setUp sets it again to its own root.
		System.setProperty("ROOTDIR", root.getPath());
		start("2.1");
	}

	private void start(String release) throws Exception {

		// Port 0 takes a free port, so the address is read back from the server rather than fixed.
		stub = new AsdStub(images, release, 0);
		System.setProperty(RestSource_for_ASD_Integration.SERVER_URL, stub.getUrl());
	}

	@After
	public void tearDown() {

		stub.stop();
		System.clearProperty(RestSource_for_ASD_Integration.SERVER_URL);
		System.clearProperty("alternate.url");
	}

	private PackageSet_ASD check(InstallManager manager, String release) {

		// The server signs in any non-empty user name and password; the second argument is the
		// release the root is said to run.
		return manager.getPackages_ASD(new UpgradeParams("user", "secret"), release);
	}

	@Test
	public void upgradeCheckOffersTheImagesOfANewerRelease() throws Exception {

		InstallManager manager = new InstallManager();
		// 2.1 is expected to count as newer than 2.0.3: comparing [2,1] with [2,0,3], the second
		// part gives 1 > 0.
		PackageSet_ASD set = check(manager, "2.0.3");

		assertEquals(2, set.getPackageEntry().size());
		// The server sorts images by file name and drops ".sgz", so base-2.1 comes first.
		assertEquals("base-2.1", set.getPackageEntry().get(0).getImage_name());
		// The metadata of the last check stays on the manager and can be read afterwards.
		assertEquals("2.1", manager.getMetadataInfo().getMetadata_response().getMetadata_id_list().getSoftware_list()
				.getPlatform_list().get(0).getRelease_list().get(0).getRelease_version());

		stub.stop();
		// Release 2.10 must count as newer than 2.1, since the second parts compare as numbers, 10
		// > 1.
		start("2.10");
		assertNotNull(check(new InstallManager(), "2.1"));
	}

	@Test
	public void downloadUrlsCarryTheAccessToken() {

		InstallManager manager = new InstallManager();
		PackageSet_ASD set = manager.updatePkgSetwithDownloadURL(check(manager, "2.0"));

		// The expected token is the one in the sign-in answer the REST source keeps.
		String token = new Gson().fromJson(RestSource_for_ASD_Integration.access_token_json, AccessToken.class).getAccess_token();
		for (PackageEntry_ASD entry : set.getPackageEntry()) {

			assertTrue(entry.getPackageUrl(), entry.getPackageUrl().endsWith("image_guid=" + entry.getImage_guid() + "&access_token=" + token));
		}
	}

	@Test
	public void installUnpacksEachImageAndDropsTheMergedVersionFile() throws Exception {

		InstallManager manager = new InstallManager();
		manager.installSelectedPackages_ASD(manager.updatePkgSetwithDownloadURL(check(manager, "2.0")));

		assertTrue(new File(root, "packages/base-2.1/version.xml").exists());
		assertTrue(new File(root, "packages/tool-2.1/version.xml").exists());
		// An install is expected to remove the merged cache/version.xml.
		assertFalse(new File(root, "cache/version.xml").exists());
	}

	@Test
	public void failedInstallIsReportedAndReleasesTheLock() throws Exception {

		InstallManager manager = new InstallManager();
		PackageSet_ASD set = manager.updatePkgSetwithDownloadURL(check(manager, "2.0"));
		File image = new File(images, "tool-2.1.sgz");
		File away = new File(temp.getRoot(), "tool.sgz");
		// With the file renamed, the server finds no image for its guid and answers 404, so the
		// install fails part way.
		image.renameTo(away);
		try {

			manager.installSelectedPackages_ASD(set);
			fail("no BootException");
		}
		catch (BootException expected) {
		}

		// Guids come from the file name, so the restored image answers the same URL again.
		away.renameTo(image);
		// A second install on the same manager succeeding shows the failed one left no install
		// lock behind.
		manager.installSelectedPackages_ASD(set);
		assertTrue(new File(root, "packages/tool-2.1/version.xml").exists());
	}

	// An alternate site holds each image under the value of the download address's last parameter.
	@Test
	public void alternateSiteServesTheImagesUnderTheirGuids() throws Exception {

		// The alternate site is the server's plain file handler, which serves the folder's files
		// by name.
		System.setProperty("alternate.url", stub.getUrl());
		InstallManager manager = new InstallManager();
		PackageSet_ASD set = manager.updatePkgSetwithDownloadURL(check(manager, "2.0"));
		for (PackageEntry_ASD entry : set.getPackageEntry()) {

			// Each image is copied under its guid, the value the alternate download looks up.
			Files.copy(new File(images, entry.getImage_name() + ".sgz").toPath(), new File(images, entry.getImage_guid()).toPath());
		}

		manager.installSelectedPackages_ASD(set);
		assertTrue(new File(root, "packages/tool-2.1/version.xml").exists());
	}

	@Test
	public void noSetForTheSameReleaseOrAnUnknownOne() throws Exception {

		// A root said to run 1.5 is expected to get no set from a service offering 2.1.
		assertNull(check(new InstallManager(), "1.5"));

		stub.stop();
		start("2.0");
		// A service offering the running release itself has nothing newer, so no set is expected.
		assertNull(check(new InstallManager(), "2.0"));
	}
}
