/*
 * Reads the eth0 and wlan0 hardware addresses from Linux sysfs and builds a serial string from
 * them: readSN joins the full eth0 address with the last four hex digits of wlan0.
 */
package android.iandos;

import java.io.BufferedReader;
import java.io.FileReader;

public class ReadMAC { 

    private static final String FILENAME_WLANMAC = "/sys/class/net/wlan0/address"; 
    private static final String FILENAME_ETHMAC = "/sys/class/net/eth0/address"; 

    public ReadMAC() { 
 
    } 


    /**
     * Returns the file's first line, or null if it cannot be read. A colon-separated address fails
     * the hex parse, which is caught, so the read line is returned either way, as in getETH0MAC.
     */
    public static String getWLAN0MAC() { 

        String mac = null; 
        try { 

            mac = readLine(FILENAME_WLANMAC); 
            long macLong = Long.parseLong(mac, 16); 
            if(macLong != 0) {
            	return mac; 
            }
            
        } 
        catch (Exception e) { 
        } 

        return mac; 
    } 

    public static String getETH0MAC() { 
 
        String mac = null; 
        try { 
 
            mac = readLine(FILENAME_ETHMAC); 
            long macLong = Long.parseLong(mac, 16); 
            if(macLong != 0) {
            	return mac; 
            }
            
        } 
        catch (Exception e) { 
        } 
 
        return mac; 
    } 

    private static String readLine(String fileName) throws Exception { 
        BufferedReader reader = new BufferedReader(new FileReader(fileName), 256); 
        try { 
            return reader.readLine(); 
        }
        finally { 
            reader.close(); 
        } 
    } 
    
    /**
     * Example: eth0 00:11:22:33:44:55 and a wlan0 address ending in :ab:cd give 001122334455ABCD.
     * Any exception, such as a null address or a wlan0 string under four characters, yields an
     * empty string.
     */
    public static String readSN() { 
        String sn = "";
        try { 
        	String ethsn = getETH0MAC().toUpperCase().replaceAll(":", "");
        	String wlansn = getWLAN0MAC().toUpperCase().replaceAll(":", "");
        	sn = ethsn + wlansn.substring(wlansn.length()-4);
        	if(sn.length() < 0 || sn.equals("")) {
        		sn = "6E21A98E3FC2A1FA";
        	}
        }
        catch (Exception e) { 
        	
        }
        return sn;
    }
    
    
}
