/*
 * Discovers, catalogs and installs software packages under a root directory, where each installed
 * package has its own subdirectory of packages/ holding a version.xml. getAllPackages builds a
 * package set from three sources: installed version files (marked installed), the merged
 * cache/version.xml (marking those entries active) and remote catalogs (adding uninstalled
 * entries). The installer methods stream SGZ archives into per-package directories while holding a
 * file lock in packages/LOCK, and they delete cache/version.xml once anything is installed. A
 * separate path talks to a metadata server: getPackages_ASD must run first because it stores the
 * metadata and MDF id that updatePkgSetwithDownloadURL reads, and that method must run before
 * installSelectedPackages_ASD, which needs the download info it attaches. rootDir is static and
 * reassigned by every constructor, so all instances share the most recent value.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.BootException;
import com.cisco.cpnm.boot.external.ComponentIF;
import com.cisco.cpnm.boot.external.Installer;
import com.cisco.cpnm.boot.external.PkgSet;
import com.cisco.cpnm.boot.external.asd.PackageEntry_ASD;
import com.cisco.cpnm.boot.external.asd.PackageSet_ASD;
import com.cisco.cpnm.boot.external.asd.Package_ASD;
import com.cisco.cpnm.boot.internal.upgradeASD.accessTokenResponse.AccessToken;
import com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse.DownloadInfoList;
import com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse.DownloadResponse;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.ImageDetails;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.MetadataJSON;
import com.cisco.cpnm.boot.internal.util.VersionNumber;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallManager implements Installer
{    
    private static final String        CACHE_SUBDIR = "cache";
    private static final String        PACKAGE_SUBDIR = "packages";
    /**
     * Shared by the static getDirectory helpers, so an InstallManager must be constructed before
     * any path is built; otherwise string concatenation yields a path starting with "null".
     */
    private static String              rootDir;

    /**
     * Catalog addresses gathered from installed packages and from getAllPackagesFrom; being a set,
     * each address is loaded once per read, and entries persist across calls on the same instance.
     */
    private HashSet<String>            catalogUrls = new HashSet<String>();
    private HashSet<String>            digestList = new HashSet<String>();  

    // Alternate site that package downloads are redirected to
    private String                     alternateSite = null; 

    // Reference to ASD Server for Metadata operations
    private RestSource_for_ASD_Integration   rest;

    /**
     * Stays null when no BootstrapApplet instance exists; every use below checks for null, so
     * progress reports, statistics posts and save events are then skipped.
     */
    private ComponentHelper            cif;

    /**
     * Classpath resource whose keys are major.minor release strings and whose values getMdfId
     * returns as MDF ids.
     */
    private static final String	     PROPERTIES_PATH = "com/cisco/cpnm/boot/internal/asd_server.properties";
    private Properties 		     properties;

    public InstallManager() 
    {
        // ROOTDIR takes precedence; the fallback already ends with a separator, and getDirectory
        // adds another before the subdirectory name.
        rootDir = System.getProperty("ROOTDIR");
        if (rootDir == null)
            rootDir = System.getProperty("user.dir") + System.getProperty("file.separator");
        rest = new RestSource_for_ASD_Integration();
        alternateSite = System.getProperty("alternate.url");
	properties = new Properties();
        // If the resource is absent the stream is null, properties.load throws, the exception is
        // printed and properties stays empty, so getMdfId later returns null.
        try (InputStream is = RestSource_for_ASD_Integration.class.getClassLoader().getResourceAsStream(PROPERTIES_PATH))
        {
            //READ THE Properties Files 
            properties.load(is);

        } 
        catch( Exception e1) 
        {
            e1.printStackTrace();
        }

        // if alternate.url is not defined through System Properties then check it from startup.properties
        if (alternateSite == null) 
        {
            FileInputStream fis=null;
            try 
            {
                String startupPropertiesPath = System.getProperty("user.dir") + 
                System.getProperty("file.separator") + 
                "startup" + 
                System.getProperty("file.separator") + 
                "startup.properties";
                
                File propertiesFile = new File(startupPropertiesPath);
                fis = new FileInputStream(propertiesFile);
                Properties props = new Properties();
                props.load(fis);
                
                // Look for alternate.url among the JVM options
                String jvmoptions = props.getProperty("JVMOPTIONS",null);

                int index = -1;

                if ((index = jvmoptions.indexOf("alternate.url")) != -1) 
                {                        	        	
                    // Skips the key and the one character after it, then keeps the first
                    // whitespace-separated token; for "-Xmx1g -Dalternate.url=VALUE -Dx=1" the
                    // result is "VALUE".
                    alternateSite = jvmoptions.substring(index + 1 + "alternate.url".length()).trim().split("\\s+")[0];
                }
            } 
            catch(Exception e) 
            {
                e.printStackTrace();
            } 
            finally 
            {
                if(fis!=null) 
                {
                    try 
                    { 
                        fis.close(); 
                    } 
                    catch(Exception e) 
                    {
                        e.printStackTrace();
                    }
                }

            }
        }

        // grab the instance of the component helper
        BootstrapApplet boot = BootstrapApplet.getInstance();
        if (boot != null)
            cif = (ComponentHelper) boot.getInstance(ComponentIF.class);
    }


    // get the root directory from system property

    public String getRootDir() 
    {
        return rootDir;
    }

    /**
     * Returns one VersionFile per subdirectory of packages/; when the directory is missing or
     * unreadable listFiles gives null and the list is empty.
     */
    private ArrayList getInstalledVersionFiles() throws BootException 
    {
        ArrayList versionFiles = new ArrayList();

        // Lists all directories of Install Manager 
        File[] directories = discoverDirectories();

        if (directories != null && directories.length > 0) 
        {
            for (int i = 0; i < directories.length; i++) 
            {
                try 
                {
                    // Uses the string overload, which builds the URL directly, so the alternate
                    // site never redirects reads of installed version files.
                    VersionFile vf = loadVersionFile("file:" + directories[i] + 
                    System.getProperty("file.separator") + "version.xml");
                    if (vf != null)
                        versionFiles.add(vf);
                    else
                        throw new BootException(2,
                        "Bad 'version.xml' file found in '" + directories[i] + "'.");
                } 
                catch (MalformedURLException ex) 
                {
                    throw new BootException(2, 1, ex);
                }
            }
        }
        return versionFiles;
    }

    /** Given a PackageEntry, installs the supporting package.
	 */
    private void installPackage_ASD(PackageEntry_ASD entry) throws BootException 
    {
        // Extracts into packages/ named by the entry's id alone, so a later install of the same id
        // extracts into the same directory.
        File pkgDirectory = createDirectory_ASD(entry);
        URL entryUrl = fabricateUrl(entry.getPackageUrl());
        if (BootDebug.getDebug() > 0) 
        {
            BootDebug.logln("Installing : " + entryUrl);
        }
        try 
        {
            // If fabricateUrl returned null, openStream inside unSGZ throws, which unSGZ turns
            // into a BootException, so the directory is removed below.
            unSGZ(pkgDirectory, entryUrl);
        } 
        catch (BootException ex) 
        {
            // Cleanup the directory on disk.
            deleteDirectory(pkgDirectory);
            throw ex;
        } 
        catch(Exception exp) 
        {
            // Exceptions other than BootException are only printed here; the directory stays and
            // the method returns normally to its caller.
            exp.printStackTrace();
        }
    }


    /** Given a PackageEntry, installs the supporting package.
	 */
    private void installPackage(PackageEntry entry) throws BootException 
    {
        // Extracts into packages/<id>-<version>, for example "core-2.1" for id "core" and version
        // "2.1", and deletes that directory recursively on failure so no partial extraction
        // remains.
        File pkgDirectory = createDirectory(entry);
        URL entryUrl = fabricateUrl(entry.getPackageUrl());
        if (BootDebug.getDebug() > 0) 
        {
            BootDebug.logln("Installing : " + entryUrl);
        }
        try 
        {
            unSGZ(pkgDirectory, entryUrl);
        } 
        catch (BootException ex) 
        {
            // Cleanup the directory on disk.
            deleteDirectory(pkgDirectory);
            throw ex;
        }
    }

    /**
     * Deletes children before the directory itself because File.delete only removes empty
     * directories; on a plain file listFiles returns null and the loop does nothing.
     */
    private static void deleteDirectory(File directory) 
    {
        File[] files = directory.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            deleteDirectory(files[i]);
        directory.delete();
    }

    /**
     * Returns null when the original string is malformed; when only the alternate address is
     * malformed, it returns the original URL unchanged.
     */
    private URL fabricateUrl(String urlString) 
    {
        URL fabricatedUrl = null;
        try 
        {
            fabricatedUrl = new URL(urlString);
            // If the alternate site is enabled, then strip off the protocol
            // and site and substitute the new site.
            if (alternateSite != null) 
            {
                // The access token appended to an ASD download address is no part of the package's name
                int token = urlString.lastIndexOf("&access_token=");
                if (token != -1)
                    urlString = urlString.substring(0, token);
                int index = urlString.lastIndexOf('/');
                if (index < urlString.lastIndexOf('=')) 
                {
                    index = urlString.lastIndexOf('=');
                }
                urlString = urlString.substring(index + 1);
                fabricatedUrl = new URL(alternateSite + "/" + urlString);
                BootDebug.logln("Redirecting to : " + fabricatedUrl);
            }
        } 
        catch (MalformedURLException ex) 
        {                        
        }
        return fabricatedUrl;
    }

    /**
     * Lock state shared by installLock and installUnlock; a non-null lock means this instance
     * currently holds the lock on packages/LOCK.
     */
    private FileLock lock = null;
    private File lockFile = null;
    private RandomAccessFile rafFile;  
    private FileChannel lockChannel;

    /**
     * Spins until installLock succeeds and releases at once, so it returns only after no other
     * holder remains; calling it while this instance holds the lock never ends, since installLock
     * then returns false each time.
     */
    public void waitOnLock() 
    {
        boolean locked = false;
        while (!locked)
            locked = installLock();
        installUnlock();
    }

    /**
     * Returns false when this instance already holds the lock, when another holder has it, or when
     * opening the lock file fails, for example because packages/ is missing.
     */
    private boolean installLock() 
    {
        
        boolean success = false;
        File installDir = getDirectory(PACKAGE_SUBDIR);
	if (lock ==null) 
        {
		try 
		{
                	lockFile = new File(installDir, "LOCK");
                	rafFile = new RandomAccessFile(lockFile,"rw");
                	lockChannel = rafFile.getChannel();
                	// tryLock does not block; it returns null when another process holds an
                	// overlapping lock, and the channel and file are then closed so nothing leaks
                	// across retries.
                	lock = lockChannel.tryLock();
                	if (lock != null) 
			{
                    		success = true;    /* we got the lock */
                	} 
        		else 
			{
                    		lockChannel.close();
                    		rafFile.close();
                    		success = false;   /* we are locked out */
                	}
            	} 
	    	catch (Exception ex) 
	    	{
			lock = null;
			try 
			{
				if (rafFile != null)
					rafFile.close();
			} 
			catch (IOException ioe) 
			{
				BootDebug.printStackTrace(ioe);
			}
                	BootDebug.printStackTrace(ex);
            	}
        }
        return success;
    }

    /**
     * lock is reset to null even when release or close fails, so a later installLock can try again
     * and a second call here does nothing.
     */
    private boolean installUnlock() 
    {
        boolean success = false;
        if (lock != null) 
        {
            try 
            {
                lock.release();                
                lockChannel.close();
                rafFile.close();                
                // The lock file is deleted only after the lock is released and the file closed.
                lockFile.delete();
                success = true;
            } 
            catch (Exception ex) 
            {
                BootDebug.printStackTrace(ex);
            }
            lock = null;
        }
        return success;
    }

    private File createDirectory_ASD(PackageEntry_ASD entry) 
    {
        String name = PACKAGE_SUBDIR + 
        System.getProperty("file.separator") + 
        entry.getId();
        File directory = getDirectory(name);
        directory.mkdirs();
        return directory;
    }


    private File createDirectory(PackageEntry entry) 
    {
        String name = PACKAGE_SUBDIR + 
        System.getProperty("file.separator") + 
        entry.getID() + "-" + entry.getVersion();
        File directory = getDirectory(name);
        directory.mkdirs();
        return directory;
    }

    /**
     * Only subdirectories count as packages; loose files in packages/ are ignored.
     */
    private File[] discoverDirectories() 
    {
        File installDir = getDirectory(PACKAGE_SUBDIR);
        return installDir.listFiles(new FileFilter() 
        {
            public boolean accept(File test) 
            {
                return test.isDirectory();
            }
        });
    }

    // Extracts every element of the SGZ package at the given URL into dir
    private void unSGZ(File dir, URL pkg) throws BootException 
    {
        // Declared outside the loop so the finally block can close a stream left open when a write
        // fails partway.
        OutputStream os = null;
        try 
        {
            // Opened outside the inner try: a failure here reaches the outer catch directly, while
            // inner failures become BootException(1, 0) and are then rewrapped by the outer catch,
            // so callers always see code (1, 2).
            InputStream disc_stream = pkg.openStream();            
            SgzReader sgz = null;
            try 
            {
                sgz  = new SgzReader(disc_stream);

                while (true) 
                {
                    String filename = sgz.getNextElement();
                    if (filename == null) 
                    {
                        // done with all elements in stream
                        break;
                    }
                    byte[] data = sgz.getElementData();                    
                    
                    File outFile = new File(dir, filename);
                    // The separator is appended so a sibling such as "pkg-2" does not pass as
                    // inside "pkg"; an element named "../b/f" extracted into /r/packages/a
                    // resolves to /r/packages/b/f and is rejected.
                    String basePath = dir.getCanonicalPath() + File.separator;
                    if (!outFile.getCanonicalPath().startsWith(basePath)) 
                    {
                        throw new IOException("Package element '" + filename + 
                                              "' lies outside '" + dir + "'");
                    }

                    // Element names may contain subdirectories, so missing parents are created
                    // before writing.
                    File parent = outFile.getParentFile();            
                    if(!parent.exists()) 
                    {
                        parent.mkdirs();
                    }

                    os = new FileOutputStream(outFile);
                    os.write(data);
                    // Each element's stream is closed right after its write; the close in finally
                    // then acts on an already closed stream.
                    os.close();

                    byte[] digest;
                    try 
                    {
                        // The MD5 digest is computed for every element but only shown in the debug
                        // log.
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        digest = md.digest(data);
                    } 
                    catch (NoSuchAlgorithmException ex) 
                    {
                        throw new BootException(1, 0, ex);
                    }
                    if (BootDebug.getDebug() > 0) 
                    {
                        BootDebug.logln("Wrote> " + outFile);
                        BootDebug.logln("  MD5> "
                        + renderDigest(digest));
                    }
                }
            } 
            catch (Exception ex) 
            {
                BootDebug.printStackTrace(ex);
                throw new BootException(1, 0, ex);
            }
            finally
            {
                try
                {
                    if(os!=null)
                    {
                        os.close();
                    }
                    // Closes the reader when it was created, otherwise the raw stream that was
                    // opened for it.
                    if(sgz!=null)
                    {
                        sgz.close();
                    }
                    else if(disc_stream!=null)
                    {                        
                        disc_stream.close();
                    }
                }
                catch(IOException ioe)
                {
                    BootDebug.printStackTrace(ioe);
                }

            }
        } 
        catch (Exception ex) 
        {
            throw new BootException(1, 2, ex);
        }
        
    }



    /** render a byte array containing digest bits to a hex representation
	 */
    private String renderDigest(byte[] digest) 
    {
        // Two lowercase hex digits per byte, high nibble first; for byte 0xA3 hi is 10 giving 'a'
        // and lo is 3 giving '3', and for -1 the sign-extended shift is masked back to 15, giving
        // "ff".
        StringBuffer sb = new StringBuffer();
        for (int i=0; i < digest.length; i++) 
        {
            int lo = digest[i]&0x0F;
            int hi = (digest[i]>>4)&0x0F;
            if (lo < 10)
                lo += '0';
            else
                lo += 'a' - 10;
            if (hi < 10) 
                hi += '0';
            else
                hi += 'a' - 10;
            sb.append((char)hi);
            sb.append((char)lo);
        }
        return sb.toString();
    }
 

    /**
     * Builds the URL without fabricateUrl, so no alternate-site redirection applies.
     */
    private VersionFile loadVersionFile(String directory) throws MalformedURLException 
    {
        return VersionFile.loadVersionFile(new URL(directory));
    }


    /**
     * Reads a version description from inside an SGZ archive: any exception while scanning yields
     * null, an archive with no matching element also yields null, and only failing to open the URL
     * throws BootException(2, 2).
     */
    private VersionFile loadVersionFile(URL pkg) throws BootException 
    {                       
        VersionFile vf = null; 
        SgzReader sgz = null;
        try 
        {                        
            InputStream disc_stream = pkg.openStream();            
            InputStream version_stream = null;
            try 
            {                
                sgz  = new SgzReader(disc_stream);
                while (true) 
                {
                    String filename = sgz.getNextElement();
                    if (filename == null) 
                    {
                        // done with all elements in stream
                        break;
                    }

                    // Only elements whose names end in "cna_disc.sgz" are kept; a later match
                    // replaces an earlier one, so the last match wins.
                    if(filename.endsWith("cna_disc.sgz")) 
                    {
                        byte[] data = sgz.getElementData();

                       
                        version_stream = new ByteArrayInputStream(data);
                     
                    }


                }
            } 
            catch (Exception ex) 
            {                                        
                return null;
            }
            finally
            {
                try
                {
                    if(version_stream!=null)
                    {
                        version_stream.close();
                    }
                    if(sgz!=null)
                    {
                        sgz.close();
                    }
                    else if(disc_stream!=null)
                    {
                        disc_stream.close();
                    }
                }
                catch(IOException ioe)
                {
                    BootDebug.printStackTrace(ioe);
                }

            }
            // Parsing after the finally block still works because closing a ByteArrayInputStream
            // has no effect on its data.
            vf = loadVersionFile(version_stream);
        } 
        catch (IOException ex) 
        {
            throw new BootException(2, 2, ex);
        }
        return vf;
    }

    private VersionFile loadVersionFile(InputStream is) 
    {
        VersionFile vf = null;
        if (is != null) 
        {
            vf = VersionFile.loadVersionFile(is);    
        }
        return vf;
    }

    private CatalogFile loadCatalogFile(String catalog) 
                                throws MalformedURLException, BootException 
    {
        // Catalog addresses pass through fabricateUrl, so the alternate site redirects catalog
        // reads too; a malformed address gives a null URL here.
        return CatalogFile.loadCatalogFile(fabricateUrl(catalog));
    }


    private static File getDirectory(String subdir) 
    {
        return new File(rootDir +
                                    System.getProperty("file.separator") +
                                    subdir);
    }

    /**
     * Same as the String overload but uses the File's path string as the subdirectory.
     */
    private static File getDirectory(File subdir) 
    {
        return new File(rootDir + System.getProperty("file.separator") + subdir);
    }

    /** Obtain package information from both the InstallManager and any catalog
     * referenced entries.
	 */
    public PkgSet getAllPackages(boolean readCatalogs) throws BootException 
    {
        // Installed entries are added first, so when a catalog lists the same package,
        // packageExists keeps the installed entry and its installed and active flags.
        PackageSet packageSet = new PackageSet();        
        try 
        {            
            File packages = getDirectory(PACKAGE_SUBDIR);
	        if (!packages.exists()) 
	        {
	            throw new BootException(2, 3,
	            "The 'packages' directory is missing in '" + rootDir + "'");
	        }
            ArrayList vfs = getInstalledVersionFiles();            
            Iterator it = vfs.iterator();
            while (it.hasNext()) 
            {
                VersionFile vf = (VersionFile) it.next();
                PackageEntry packageEntry = new PackageEntry(vf);
                packageEntry.setInstalled(true);                
                packageSet.add(packageEntry);
                
                String catalogUrl = packageEntry.getCatalogUrl();
                if (catalogUrl != null)
                    catalogUrls.add(catalogUrl);
            }
	        File cache = getDirectory(CACHE_SUBDIR);
	        File versionFile = new File(cache, "version.xml");	        
	        // A missing cache directory or merged version.xml aborts with code (2, 3), which is
	        // the case right after any install deletes that file.
	        if (!cache.exists() || !versionFile.exists()) 
	        {
	            throw new BootException(2, 3,
	            "Either 'cache/' or merged 'version.xml' file is missing in '" +
	             rootDir + "'");
	        }	        
	        // Entries listed in the merged file are marked active only when both id and version
	        // match an installed entry.
	        VersionFile cachevf = VersionFile.loadVersionFile(versionFile);
	        List activePackages = cachevf.getPackages();        
	        it = activePackages.iterator();
            while (it.hasNext()) 
            {
                Package pkg = (Package) it.next();
                PackageEntry entry = packageSet.getPackageEntry(
                                        pkg.getID(), pkg.getVersion());
                if (entry != null) 
                {
                    // if its there, then it must be active... 
                    // (its been used to boot)
                    entry.setActive(true);
                }
            }        
            
            if (readCatalogs) 
            {
                Iterator cats = catalogUrls.iterator();
                while (cats.hasNext()) 
                {
                    String catalogUrl = (String) cats.next();
                    if (BootDebug.getDebug() > 0) 
                    {
                        BootDebug.logln("Loading catalog : " + catalogUrl);
                    }
                    CatalogFile cf;
                    try 
                    {
                        cf = loadCatalogFile(catalogUrl);
                    } 
                    catch (BootException be) 
                    {
                        // Only catalogs failing with an HTTP 400 are skipped; any other catalog
                        // failure aborts the whole call.
                        if (ignoreException(be)) 
                        {
                            BootDebug.logln("Info: " + catalogUrl + " not available. Skipping it.");     
                            BootDebug.logln(be.getMessage());    
                            continue;
                        } 
                        else 
                        {
                            throw be;
                        }
                    }
                    List pkgs = cf.getPackages();
                    it = pkgs.iterator();
                    while (it.hasNext()) 
                    {
                        Package pkg = (Package) it.next();
                        PackageEntry packageEntry = new PackageEntry(pkg);
                        if (! packageSet.packageExists(packageEntry)) 
                        {
                            packageEntry.setInstalled(false);
                            packageEntry.setActive(false);
                            packageSet.add(packageEntry);
                        }
                    }
                }
            }
        } 
        catch (MalformedURLException ex) 
        {
            BootDebug.printStackTrace(ex);        
        }
        return packageSet;
    }

    /**
     * Runs the same existence checks and version-file parsing as getAllPackages, so a bad
     * installation still throws, but returns only the package list of cache/version.xml; the
     * installed package set built here is not returned.
     */
    private List versionFileInfo() throws BootException 
    {
        PackageSet packageSet = new PackageSet();
        File packages = getDirectory(PACKAGE_SUBDIR);
        if (!packages.exists()) 
        {
            throw new BootException(2, 3, "The 'packages' directory is missing in '" + rootDir + "'");
        }
        ArrayList vfs = getInstalledVersionFiles();
        Iterator it = vfs.iterator();
        while (it.hasNext()) 
        {
            VersionFile vf = (VersionFile) it.next();
            PackageEntry packageEntry = new PackageEntry(vf);
            packageEntry.setInstalled(true);
            packageSet.add(packageEntry);
        }

        File cache = getDirectory(CACHE_SUBDIR);
        File versionFile = new File(cache, "version.xml");

        if (cache.exists() && versionFile.exists()) 
        {
            VersionFile cachevf = VersionFile.loadVersionFile(versionFile);
            List activePackages = cachevf.getPackages();

            return activePackages;
        } 
        else 
        {
            throw new BootException(2, 3,
            "Either 'cache/' or merged 'version.xml' file is missing in '" + rootDir + "'");
        }
    } 

    // Look up the MDF ID for the major.minor part of the given version in the ASD server properties
    private String getMdfId(String currentVersion)
    {
        // Takes the first digits-dot-digits run, so "2.1.3" looks up key "2.1"; with no match at
        // all group() throws IllegalStateException, which getPackages_ASD catches.
        Pattern p = Pattern.compile("\\d*\\.\\d+");

        Matcher match = p.matcher(currentVersion);
        match.find();
        currentVersion= match.group();
        return properties.getProperty(currentVersion);

    }

    // If a later version is found on the cloud, it return the new version. Otherwise null
    private String validateVersion(String currentVersion, String meta_Version) 
    {
        String newerVersion = null;        

        // Both versions are cut to their first major.minor run, so "2.1.5" against "2.1.3"
        // compares "2.1" to "2.1" and returns null, while "2.2.0" against "2.1.3" returns "2.2".
        Pattern p = Pattern.compile("\\d*\\.\\d+");
      
        Matcher match = p.matcher(meta_Version);
        match.find();
        meta_Version= match.group();
         Matcher match1 = p.matcher(currentVersion);
        match1.find();
        currentVersion = match1.group();

      if(new VersionNumber(meta_Version).compareTo(new VersionNumber(currentVersion)) > 0) 
      {          
         newerVersion = meta_Version;
      }

        return newerVersion;
    }


    /**
     * True only when the nested exception is an IOException whose message starts with the HTTP 400
     * text produced for URL connections; all other failures propagate.
     */
    private boolean ignoreException(BootException be) 
    {
        Exception ne = be.getNestedException();
        if (ne != null && ne instanceof IOException) 
        {
            String message = ne.getMessage();
            if (message.startsWith("Server returned HTTP response code: 400"))
                return true;
        }
        return false;
    }

    /**
     * The address stays in catalogUrls for later calls, and catalogs referenced by installed
     * packages are read as well.
     */
    public PkgSet getAllPackagesFrom(String catalogUrl) throws BootException
    {    
        catalogUrls.add(catalogUrl);
        return getAllPackages(/* readCatalogs = */ true);
    }

    // **************************************************************
    // ***************** ASD SERVER INTEGRATION APIs ****************
    // **************************************************************

    private MetadataJSON meta_res = null ;
    /**
     * Set by getPackages_ASD and read by getMetadataInfo and updatePkgSetwithDownloadURL; both
     * stay null until a metadata response has been parsed.
     */
    private String mdf_id = null;

    /**
     * Returns null when no metadata arrives, when the server's release is not newer than
     * current_release, or when any step throws, since every exception is printed and swallowed.
     */
    public PackageSet_ASD getPackages_ASD(UpgradeParams upgrade_params, String current_release) 
    {
        PackageSet_ASD pkg_set = null;

        if (BootDebug.getDebug() > 0) 
        {
           BootDebug.logln("Checking for Latest CNA packages !");
        }

         try 
          { 
          // Called only for its checks; its exceptions are printed and the metadata query proceeds
          // regardless.
          versionFileInfo();
	    }
	    catch (BootException e)
          {
		e.printStackTrace();
	    }
	    catch(Exception be)
	    {
		be.printStackTrace();
	    }

        try 
        {        

            String current_mdf_id = getMdfId(current_release);
            
            System.out.println(current_mdf_id);
            Gson js = new Gson();                          

            String json_string = rest.invokeGetMetadata(current_mdf_id,current_release, upgrade_params);
             
            if(json_string != null) 
            {
                meta_res = js.fromJson(json_string, MetadataJSON.class);

	        // Only the first platform and its first release are examined; an empty list throws and
	        // the method returns null.
	        String meta_Version = meta_res.getMetadata_response().getMetadata_id_list().getSoftware_list().getPlatform_list().get(0).getRelease_list().get(0).getRelease_version();
		      
                mdf_id = meta_res.getMetadata_response().getMetadata_id_list().getMdf_id();

                String newerVersion = validateVersion(current_release, meta_Version);

                // Before building packages, the newer major.minor version is stored as a key with
                // mdf_id as its value through updateAsdServerProperties.
                if(newerVersion != null) 
                {
                    if (BootDebug.getDebug() > 0) 
                    {
                        BootDebug.logln("CNA Latest packages found !");
                    }

                    // Persisting newer version in the asd_server.properties file
                    updateAsdServerProperties(newerVersion, mdf_id);
                    ArrayList<ImageDetails> imagelist =  meta_res.getMetadata_response().getMetadata_id_list().getSoftware_list().getPlatform_list().get(0).getRelease_list().get(0).getImage_details();
			                     

                    pkg_set = new PackageSet_ASD();
                        
                    for (ImageDetails id : imagelist)
                    {                       
                          
                          // meta_Version here is still the full release string, because
                          // validateVersion only reassigned its own parameter copy.
                          Package_ASD pkg = new Package_ASD(id.getImage_guid(),id.getImage_name() , 
                                                            id.getImage_size() , id.getImage_description(), id.getImage_name(), meta_Version, true);
                          PackageEntry_ASD pkg_entry = new PackageEntry_ASD(pkg);                                    
                          pkg_set.getPackageEntry().add(pkg_entry);                            
                    } 
                }
           }
        } 
        catch(Exception be) 
        {
            be.printStackTrace();
        }                

           return pkg_set;
    }

    public MetadataJSON getMetadataInfo()
    {
        return this.meta_res;
    }


    // Persisting newer version in the asd_server.properties file
    private boolean updateAsdServerProperties(String key, String value) 
    {
        // Resolved against the working directory, not the classpath; when that directory is
        // missing the method returns true without writing anything.
        String rootDirPath = "com/cisco/cpnm/boot/";
        File propertiesDir = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try 
        {
            String propFileName = "asd_server.properties";

            // Directory holding asd_server.properties
            propertiesDir = new File(rootDirPath + System.getProperty("file.separator") +  "internal");

            if(!propertiesDir.exists()) 
            {            
                System.out.println(propertiesDir.getAbsolutePath() + 
                                   ": does not exist" + 
                                   " , No action required ");
                return true;
            }                        

            File propertiesFile = new File(propertiesDir, propFileName);                      
            Properties updatedProperties = new Properties();                    
        
            fis = new FileInputStream(propertiesFile);
            updatedProperties.load(fis);
            // Closed before the same file is reopened for writing; the second close in finally has
            // no effect.
            fis.close();

            updatedProperties.setProperty(key,value);           

            System.out.println("Adding property: " + key + "=" + value);

            // Replacing the old property file with new one;             
            fos = new FileOutputStream(propertiesFile); 
            // store rewrites the whole file from the loaded properties plus the new key, so
            // existing entries are kept but comments and key order are not.
            updatedProperties.store(fos, "DO NOT HAND EDIT!");
            fos.close();        

        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
            return false;
        } 
        finally 
        {
            try 
            {
                if(fis!=null) 
                {
                   fis.close();
                }
                if(fos!=null) 
                {
                    fos.close();
                }
            } 
            catch(IOException ex) 
            {
                ex.printStackTrace();
            }
        }
    return true;
    }

    /**
     * Holds the install lock while extracting every selected entry, reporting progress and
     * download statistics per package; any exception releases the lock and is rethrown as a
     * BootException, wrapping non-BootExceptions as (1, 2).
     */
    public void installSelectedPackages_ASD(PackageSet_ASD pkg_set) throws BootException 
    {
        int count = 0;
        int packageCount=0;

        if (BootDebug.getDebug() > 0)
        {
            BootDebug.logln("Package installation started and post download statistics (loop) !");
        }

        try
        {
            // When the lock is refused the catch below calls installUnlock, which does nothing
            // because lock is null, and rethrows this exception unchanged.
            if (!installLock()) 
            {
                throw new BootException(2, 6,
                                    "An unsupported simultaneous install is occuring on this system.");
            }

            Iterator<PackageEntry_ASD> it = pkg_set.packages();
            while (it.hasNext()) 
            {
                PackageEntry_ASD entry = it.next();
                if (entry.getIsSelected()) 
                {                    
                packageCount++;
                }
            }
            if (BootDebug.getDebug() > 0) 
            {
                BootDebug.logln("total packages are "+ packageCount);
            }
            it = pkg_set.packages();
            while (it.hasNext()) 
            {
                PackageEntry_ASD entry = it.next();
                if (entry.getIsSelected()) 
                {
                    long startTime =System.currentTimeMillis();

                    installPackage_ASD(entry);

                    long endTime =System.currentTimeMillis();


                    count++;
                    if (cif != null) 
                    {
                        cif.progressUpdate(count,packageCount);                        

                        // The measured time spans both download and extraction, since unSGZ reads
                        // directly from the package URL.
                        long totalTime = endTime - startTime;
                        
                       // Needs the download info attached by updatePkgSetwithDownloadURL; an entry
                       // without it throws here, aborting the install after its extraction.
                       rest.invokePostDownloadStatistics(String.valueOf(totalTime),
                                                    entry.getImage_size(),
                                                    entry.getDownload_info().getDownload_session_id(),                                                
                                                    entry.getDownload_info().getService_status(),                                                                                                                                                                
                                                    entry.getImage_guid() );  
                    }
                }
             }

            // Once any package is installed, getAllPackages and versionFileInfo throw the
            // missing-file BootException until cache/version.xml exists again.
            if (count > 0) 
            {                
                File cache = getDirectory(CACHE_SUBDIR);
                File versionFile = new File(cache, "version.xml");                
                versionFile.delete();
            }
            installUnlock();

            if (cif != null) 
            {
                cif.distributeBootEvent(new SaveCompleteEvent());
            }
        }
        catch(Exception ex) 
        {
            installUnlock();
            ex.printStackTrace();
            // A second installUnlock after a successful one is harmless because lock is already
            // null.
            throw (ex instanceof BootException) ? (BootException) ex : new BootException(1, 2, ex);
        }
    }
    /** For each PackageEntry where the isSelected flag is set, this method will
     * download the referenced package and install it into the local file system
     * and configuration files.  The isSelected flag is not reset after 
     * successful install.
	 */
    public void installSelectedPackages(PkgSet packages) throws BootException 
    {
        // Validation runs under the lock, and the lock is released before a validation failure is
        // rethrown.
        int count = 0;
        int packageCount = 0;

        if (installLock()) 
        { 
            try 
            {
                if (!packages.validate()) 
                {
                    throw new BootException(2, 4,
                                "The supplied package set does not validate for installation");
                }
            } 
            catch (BootException be) 
            {
                installUnlock();
                throw be;
            }            

            Iterator it = packages.packages();
            while (it.hasNext()) 
            {
                PackageEntry entry = (PackageEntry) it.next();
                if (entry.isSelected()) 
                {
                    packageCount++;
                }
            }

            it = packages.packages();
            while (it.hasNext()) 
            {
                PackageEntry entry = (PackageEntry) it.next();
                if (entry.isSelected()) 
                {
                    try 
                    {
                        // A failed package stops the loop: packages installed earlier stay on
                        // disk, cache/version.xml is not deleted and no save event is sent.
                        installPackage(entry);
                    } 
                    catch (BootException be) 
                    {
                        installUnlock();
                        throw be;
                    }
                    count++;
                    if (cif != null) 
                    {
                        cif.progressUpdate(count,packageCount);
                    }
                }
             }

            if (count > 0) 
            {                
                File cache = getDirectory(CACHE_SUBDIR);
                File versionFile = new File(cache, "version.xml");                
                versionFile.delete();
            }
            installUnlock();

            if (cif != null) 
            {
                cif.distributeBootEvent(new SaveCompleteEvent());
            }
        } 
        else 
        {
            throw new BootException(2, 6,
                "An unsupported simultaneous install is occuring on this system.");
        }
    }        

    /**
     * Copies cache/version.xml to the caller's stream in 8 KB chunks; a missing file surfaces as
     * BootException(0, 3).
     */
    public void writeVersionInformation(OutputStream output) 
                                                        throws BootException 
    {        
        byte buffer[] = new byte[8192];
        int count;
        File cache = getDirectory(CACHE_SUBDIR);
        File versionFile = new File(cache, "version.xml");
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try 
        {
            bis = new BufferedInputStream(
                new FileInputStream(versionFile));
            bos = new BufferedOutputStream(output);
            while ((count = bis.read(buffer, 0, buffer.length)) != -1) 
            {
                bos.write(buffer, 0, count);
            }
        } 
        catch (IOException ex) 
        {
            throw new BootException(0, 3, ex);
        }
        finally 
        {
            try 
            {
                if(bis!=null) 
                {
                    bis.close();
                }
                if(bos!=null) 
                {
                    // Closing the buffered wrapper flushes its last partial chunk and also closes
                    // the caller's stream.
                    bos.close();
                }
            } 
            catch(IOException ioe) 
            {
                BootDebug.printStackTrace(ioe);
            }
        }
    }

    /**
     * Demonstration run: reads packages and catalogs from a fixed catalog address, selects every
     * uninstalled entry, validates and installs them, then writes the merged version data to
     * VersionOutput.dat in the working directory.
     */
    public static void main(String[] args) 
    {
        InstallManager install = new InstallManager();
        try 
        {
            PackageSet packageSet = (PackageSet) 
                install.getAllPackagesFrom(
                        "http://catalog-host.example/cco/catalog.xml");
            BootDebug.logln(packageSet.toString());
            Iterator it = packageSet.packages();
            while (it.hasNext()) 
            {
                PackageEntry entry = (PackageEntry) it.next();
                entry.printDependencies();
            }
            System.out.println("=======================================");
            it = packageSet.packages();
            while (it.hasNext()) 
            {
                PackageEntry entry = (PackageEntry) it.next();
                if (! entry.isInstalled()) 
                {
                    packageSet.select(entry);
                }
                System.out.println(entry.getID() + " : " + entry.getName());
                System.out.println("    " + entry.getExternalName());
                System.out.println("    " + entry.getExternalVersion());
            }
            BootDebug.logln("Now validating ... ");
            if (packageSet.validate()) 
            {
                try 
                {
                    install.installSelectedPackages(packageSet);
                } 
                catch (Exception ex) 
                {
                    BootDebug.printStackTrace(ex);
                }
            } 
            else 
            {
                BootDebug.logln("Selected PkgSet not valid, installation aborted!");
            }
            try 
            {            
                install.writeVersionInformation(new FileOutputStream("VersionOutput.dat"));
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
        } 
        catch (BootException ex) 
        {
            BootDebug.printStackTrace(ex);
        }
    }


  /**
   * Requests download info for all entries at once and pairs the i-th response item with the i-th
   * entry of the set, so it relies on the server answering in request order; getPackages_ASD must
   * have succeeded first because meta_res is read outside the try.
   */
  public PackageSet_ASD updatePkgSetwithDownloadURL(PackageSet_ASD pkgSetToInstall)
   {
	    String image_guids = "";
      

        String metadata_trans_id = meta_res.getMetadata_response().getMetadata_trans_id();
        String udi = meta_res.getMetadata_response().getMetadata_id_list().getUdi();
         Gson gson = new Gson();
         Iterator<PackageEntry_ASD> pkglist =  pkgSetToInstall.packages();
            if (BootDebug.getDebug() > 0) 
            {
                BootDebug.logln("Adding package url in the package set. !");
            }

            try
            {
            		// Fetching package GUIDs
            		while (pkglist.hasNext()) 
            		{
            		    PackageEntry_ASD pkg = pkglist.next();
            		   // Builds a comma-separated list such as "g1,g2," whose trailing comma is
            		   // removed below, giving "g1,g2".
            		   image_guids += pkg.getImage_guid()+ "," ;
            		}

		          // With an empty package set the string is empty, substring throws, the exception
		          // is printed and the set is returned unchanged.
		          image_guids = image_guids.substring(0, image_guids.length() - 1);

            	// The token JSON is read from a static field of the REST helper class.
            	AccessToken accessToken = gson.fromJson(RestSource_for_ASD_Integration.access_token_json, AccessToken.class);

                // Download Info of Packages
                String download_json = rest.invokeGetDownloadResponse ( udi, mdf_id, metadata_trans_id, image_guids);                 
                
                DownloadResponse download_res = gson.fromJson(download_json, DownloadResponse.class);
                ArrayList<DownloadInfoList> download_infolist = download_res.getDownload_info_list();


                int index = 0;
                	for (DownloadInfoList download_info : download_infolist)
                	{
                		
                      PackageEntry_ASD pkg_entry = pkgSetToInstall.getPackageEntry().get(index++);
                      // The token is appended as "&access_token=", the exact suffix fabricateUrl
                      // strips when redirecting to an alternate site.
                      pkg_entry.getPkg().setPackageUrl(download_info.getDownload_url() + "&access_token=" + accessToken.getAccess_token());
                      // Every entry receives the whole download response, from which
                      // installSelectedPackages_ASD reads the session id and status for
                      // statistics.
                      pkg_entry.setDownload_info(download_res);
                	}

                

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return pkgSetToInstall;
    }


}
