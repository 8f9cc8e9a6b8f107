/*
 * Builds a JSON snapshot of one voucher (company record, voucher master and its item rows) and
 * posts it to the server's share endpoint under a generated document id with an expiry time. The
 * constructor only stores the master id; share() does all loading, assembling and posting, then
 * prints the server's reply.
 */
package px.bx2.pos.entr.utils;

import app.comp.db.CompanyLoader;
import app.http.connect.HttpPost;

import conf.Application;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import px.beverage.posdb.vchitem.VchItemList;
import px.beverage.posdb.vchmaster.VchMasterLoader;

public class POS_DocShare {
  
  long masterId=0L;  
  
  public POS_DocShare(long masterId) {
    this.masterId = masterId;
  }
  
  public void share() {
    JSONObject docInfo = new JSONObject();
    
    JSONObject company = new CompanyLoader().getCompany();
    JSONObject master = new VchMasterLoader().getById(masterId);
    JSONArray items = new VchItemList().getJSONByMasterId(masterId);
    
    docInfo.put("version", 20211217);
    docInfo.put("company", company);
    docInfo.put("master", master);
    docInfo.put("items", items);
    
    // Example: VCH_GROUP "SALE" and VOUCHER_NO "2018-19/1" give "sale" and "2018-19-1", so the id
    // becomes "<companyId>-sale-2018-19-1" with no '/' character in it.
    String vchType = master.getString("VCH_GROUP").toLowerCase();
    String vchNo = master.getString("VOUCHER_NO").replace("/", "-");
    
    String docId = Application.getCompany().getId()+"-"+vchType+"-"+vchNo;
    
    HashMap map = new HashMap();
        
    map.put("DOC_ID", docId);
    map.put("DOC_DETAIL", docInfo.toString());
    // shared document stays valid for 30 days
    map.put("VALID_TILL", String.valueOf(System.currentTimeMillis()+2592000000L) );
    
    System.out.println(company.toString());
    System.out.println(master.toString());
    System.out.println(items.toString());
    
    HttpPost post = new HttpPost().setData(map).setUrl(url);
    String response = post.getResponse();
    System.out.println("Response from Server: "+response);
    
  }
  
  /**
   * Field initializers run during construction, so url is already set when share() reads it, even
   * though it is declared below.
   */
  String url = Application.SERVER_URL + "/share/?url=home/save";
  
}
