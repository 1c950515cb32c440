/*
 * Builds the app's TLS trust managers. It registers JCE and JSSE providers against a cache
 * directory under external files and prepares FMJCECONF.conf there, copying it from assets and
 * pointing its log path into that directory. It then loads three trust anchors from assets: the CA
 * and SM2 CA PEMs go through createTrustManagers into JKS stores with a PKIX factory from the
 * FMJSSE provider, while the server certificate uses the platform default store and algorithm.
 * Results land in static fields that initTrustStores must fill before they are read.
 */
package app.security.cert;

import android.content.Context;
import android.util.Log;

import com.torrirex.jsse.provider.TorrirexJsseProvider;

import common.PathUtils;
import util.StringHelper;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import fisher.man.jce.provider.FishermanJCE;
import org.bouncycastle.jce.provider.X509CertificateObject;
import org.bouncycastle.util.encoders.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import app.support.ConfigEntry;
import logging.Logger;

public class TrustStoreSetup {

    /**
     * Each field stays null until initTrustStores reaches its assignment, so a throw partway
     * leaves the later fields null.
     */
    public static TrustManagerFactory caTrustManagers;
    public static TrustManagerFactory sm2TrustManagers;
    public static TrustManagerFactory serverTrustManagers;


    /**
     * Reads a PEM asset, strips its armor via CryptoUtil.readPemContent, Base64-decodes it and
     * parses one DER X.509 structure. It then trusts that single certificate under the alias
     * serverCa.
     */
    public static TrustManagerFactory createTrustManagers(Context context, String fileName) throws Exception {
        File logCachePath = context.getExternalFilesDir("fjsseCache");
        if (!logCachePath.exists()) {
            logCachePath.mkdirs();
        }
        // openFd works only for assets stored uncompressed in the APK; compressed assets make it
        // throw.
        InputStream caTrustStoreStream = context.getAssets().openFd(fileName).createInputStream();
        X509CertificateObject x509CertificateObject = null;

        try {
            String content = CryptoUtil.readPemContent(caTrustStoreStream);//取出证书文件的内容
            caTrustStoreStream.close();

            byte[] bytes = Base64.decode(content.getBytes());

            DERObject derObject = null;
            try {
                InputStream inputStream = new ByteArrayInputStream(bytes);
                ASN1InputStream aIn = new ASN1InputStream(inputStream);
                derObject = aIn.readObject();
                inputStream.close();
                aIn.close();
            } catch (Exception e) {
                Logger.logError(e);
            }

            X509CertificateStructure cert = X509CertificateStructure.getInstance(derObject);
            x509CertificateObject = new X509CertificateObject(cert);

        } catch (Exception e) {
            Logger.logError(e);
        }

        //setup jce
        String caltaToLogPath = logCachePath.getPath();
        // Security.addProvider returns -1 and keeps the existing entry when a provider of the same
        // name is already installed, so a second call does not replace what the first call
        // registered.
        Security.addProvider(new FishermanJCE(caltaToLogPath));
        StringHelper.cachedText = caltaToLogPath;

        //setup jsse
        String fmJsseLogPath = logCachePath.getPath();
        Security.addProvider(new TorrirexJsseProvider(fmJsseLogPath, 0));

        //setup jks
        KeyStore trusted = KeyStore.getInstance("JKS", CryptoUtil.providerName);
        // Loading from a null stream creates an empty store that will hold only the one
        // certificate set below.
        trusted.load(null, "12345678".toCharArray());

        trusted.setCertificateEntry("serverCa", x509CertificateObject);
        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("PKIX", "FMJSSE");
        trustFactory.init(trusted);

        return trustFactory;
    }

    /**
     * Sets configDir and prepares FMJCECONF.conf before the first createTrustManagers call
     * registers the providers. It then builds the CA, server and SM2 CA factories, in that order.
     */
    public static void initTrustStores(Context context) throws Exception {
        File logCachePath = context.getExternalFilesDir("fjsseCache");
        if (!logCachePath.exists()) {
            logCachePath.mkdirs();
        }

        String configDirPath = logCachePath.getPath();
        // This is a JVM-wide system property, visible to any code that reads configDir afterwards.
        System.setProperty("configDir", configDirPath);
        String logPath = logCachePath.getPath();

        File jceLoadFile = new File(logPath + "/" + "FMJCECONF.conf");

        // The copy and the edit happen only when the config file is absent; an existing file, even
        // one with an old LOGPATH, is left untouched.
        if (!jceLoadFile.exists()) {
            // 从assets复制配置文件
            String dirPath = logCachePath.getPath();
            File dir = new File(dirPath);
            // When the directory cannot be created, the copy is skipped and only logged; the edit
            // below then finds no file and does nothing.
            if (!dir.exists() && !dir.mkdir()) {
                Log.d("FileUtils", "mkdir error: " + dirPath);
            } else {
                String targetPath = PathUtils.join(dirPath, "/", "FMJCECONF.conf");
                if (!PathUtils.exists(targetPath)) {
                    InputStream in = context.getAssets().open("gmcerts/FMJCECONF.conf");
                    FileOutputStream out = new FileOutputStream(targetPath);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                    in.close();
                    out.close();
                    Log.d("FileUtils", "[copyFileFromAssets] copy asset file: gmcerts/FMJCECONF.conf to : " + targetPath);
                } else {
                    Log.d("FileUtils", "[copyFileFromAssets] file is exist: " + targetPath);
                }
            }

            List<ConfigEntry> list = new ArrayList<>();
            // The only override: LOGCONFIG/LOGPATH points at CaltaTo.log in the same cache
            // directory.
            list.add(new ConfigEntry("LOGCONFIG", "LOGPATH", logCachePath.getPath() + "/CaltaTo.log"));

            // 修改配置文件：存在的键覆盖，缺失的键或分组追加
            File confFile = new File(jceLoadFile.getPath());
            if (confFile.exists()) {
                try {
                    FileInputStream fileIn = new FileInputStream(confFile);
                    InputStreamReader reader = new InputStreamReader(fileIn);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    List<String> lines = new ArrayList<>();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Blank lines are dropped here and are not written back.
                        if (line.length() > 0) {
                            lines.add(line);
                        }
                    }
                    bufferedReader.close();
                    reader.close();
                    fileIn.close();

                    for (ConfigEntry entry : list) {
                        String sectionLine = "[" + entry.section + "]";
                        int sectionIndex = -1;
                        for (int i = 0; i < lines.size(); i++) {
                            if (sectionLine.equals(lines.get(i))) {
                                sectionIndex = i;
                                break;
                            }
                        }
                        int keyIndex = -1;
                        if (sectionIndex != -1) {
                            for (int i = sectionIndex + 1; i < lines.size(); i++) {
                                String current = lines.get(i);
                                // startsWith is a quick filter; the exact match compares the text
                                // before the first '=' after trimming, so LOGPATH2=x does not
                                // match LOGPATH.
                                if (current.startsWith(entry.key) && current.split("=")[0].trim().equals(entry.key)) {
                                    keyIndex = i;
                                    break;
                                }
                            }
                        }
                        // No [LOGCONFIG] header appends the header and the key line at the end; a
                        // header without the key gets the line inserted right after it; an
                        // existing key line is replaced. For example, LOGPATH=/old becomes
                        // LOGPATH=<cache>/CaltaTo.log.
                        if (sectionIndex == -1) {
                            lines.add("[" + entry.section + "]");
                            lines.add(entry.key + "=" + entry.value);
                        } else if (keyIndex == -1) {
                            lines.add(sectionIndex + 1, entry.key + "=" + entry.value);
                        } else {
                            lines.set(keyIndex, entry.key + "=" + entry.value);
                        }
                    }

                    // Rewrites the whole file using platform line separators, then adds an extra
                    // CRLF at the end.
                    FileOutputStream fileOut = new FileOutputStream(confFile);
                    OutputStreamWriter writer = new OutputStreamWriter(fileOut);
                    BufferedWriter bufferedWriter = new BufferedWriter(writer);
                    for (String current : lines) {
                        bufferedWriter.write(current);
                        bufferedWriter.newLine();
                    }
                    bufferedWriter.write("\r\n");
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    writer.close();
                    fileOut.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }
        caTrustManagers = createTrustManagers(context, "gmcerts/ca.pem");

        // 加载服务器证书
        InputStream inputStream = context.getAssets().openFd("gmcerts/server.pem").createInputStream();
        X509Certificate serverCert;
        try {
            // Uses the platform CertificateFactory, which accepts both PEM and DER input, rather
            // than the manual parsing in createTrustManagers.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            serverCert = (X509Certificate) cf.generateCertificate(inputStream);
        } finally {
            inputStream.close();
        }
        String defaultType = KeyStore.getDefaultType();
        KeyStore ks = KeyStore.getInstance(defaultType);
        ks.load(null, null);
        ks.setCertificateEntry("alias", serverCert);
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
        // This factory uses the platform default algorithm and provider, not the FMJSSE provider
        // the other two request.
        tmf.init(ks);
        tmf.getTrustManagers();
        serverTrustManagers = tmf;

        sm2TrustManagers = createTrustManagers(context, "gmcerts/sm2.ca.pem");
    }
}
