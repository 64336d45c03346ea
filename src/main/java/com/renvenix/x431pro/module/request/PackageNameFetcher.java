/*
 * Builds a GET request to the package-name lookup endpoint, optionally signs it with an MD5 value
 * derived from extraParams, and runs it as the body of an RxJava Observable. The query string is
 * assembled from params in map iteration order, then either a sign parameter is added or the
 * dangling separator is removed. The request runs synchronously on the OkHttpClient held by the
 * SignedApiClient, so the caller's scheduler decides which thread blocks. A 2xx JSON reply
 * carrying "code" yields one emitted list of strings. A non-2xx status or any thrown exception
 * becomes onError.
 */
package com.renvenix.x431pro.module.request;

import com.renvenix.core.util.Md5Signer;
import com.renvenix.x431pro.module.common.model.PackageNameResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PackageNameFetcher implements ObservableOnSubscribe<List<String>> {
  final SignedApiClient client;
  final String baseUrl;
  /**
   * params supply the plain query pairs; extraParams feed only the signature string and never
   * appear in the URL themselves.
   */
  final Map params, extraParams;

  public PackageNameFetcher(SignedApiClient client,
                                    String baseUrl, Map params, Map extraParams) {
    this.client = client;
    this.baseUrl = baseUrl;
    this.params = params;
    this.extraParams = extraParams;
  }

  @Override
  public void subscribe(ObservableEmitter<List<String>> e) {
    try {
      StringBuilder url = new StringBuilder().append(baseUrl).append("/rest/common").append("/getPckName");

      url.append("?");
      StringBuffer signatureParam = new StringBuffer();
      Set<Map.Entry<String, String>> set = params.entrySet();
      String key = null;
      String value = null;
      // Each pair leaves a trailing '&', so params {a=1} give "…/getPckName?a=1&", ready for
      // "sign=" to follow.
      for (Map.Entry<String, String> entry : set) {
        key = entry.getKey();
        value = entry.getValue();
        url.append(key).append("=").append(value).append("&");
      }
      // The sign is built from extraParams; an appSecret value replaces the preceding '&'
      boolean flag = false;
      if (extraParams != null) {
        if (extraParams.size() > 0) {
          set = extraParams.entrySet();
          for (Map.Entry<String, String> entry : set) {
            key = entry.getKey();
            value = entry.getValue();
            // If appSecret is the first entry, signatureParam is empty, deleteCharAt(-1) throws,
            // and the catch block reports it through onError.
            if(key.equals("appSecret")){
              signatureParam.deleteCharAt(signatureParam.length()-1);
              signatureParam.append(value);
              flag = true;
            }else{
              signatureParam.append(key).append("=").append(value).append("&");
            }
          }
          // Without appSecret the last '&' is trimmed, so {b=2, c=3} signs "b=2&c=3", while {b=2,
          // appSecret=S} signs "b=2S".
          if(!flag){
            signatureParam.deleteCharAt(signatureParam.length()-1);
          }
        }
        // A non-null but empty extraParams still appends a sign, computed over the empty string.
        url.append("sign").append("=").append(Md5Signer.sign(signatureParam.toString()));
      }else{
        // Drops the trailing '&', or the lone '?' when params is empty.
        url.deleteCharAt(url.length()-1);
      }
      Request request = new Request.Builder()
          .url(url.toString()).build();

      Response response = this.client.okHttpClient.newCall(request).execute();
      // Only 2xx statuses are read; anything else becomes an IOException with no message.
      if (response.code()>=200 && response.code()<300) {
        String body = response.body().string();
        JSONObject obj = new JSONObject(body);
        List<String> packageNameList = new ArrayList<String>();
        // A reply lacking "code" emits nothing at all; a nonzero code, or a missing "data", emits
        // an empty list.
        if(obj.has("code")){
          PackageNameResponse responseBean = new PackageNameResponse();
          responseBean.setCode(obj.getInt("code"));
          if(obj.has("message")){
            responseBean.setMessage(obj.getString("message"));
          }
          if(obj.getInt("code")==0){
            if(obj.has("data")){
              JSONArray data = obj.getJSONArray("data");
              String pkgName = null;
              if (data!=null) {
                for(int i=0;i<data.length();i++){
                  pkgName = data.getString(i);
                  packageNameList.add(pkgName);
                }
              }
            }
          }
          e.onNext(packageNameList);
        }
      } else {
        e.onError(new IOException());
      }
    } catch (Exception ee) {
      ee.printStackTrace();
      e.onError(ee);
    }
  }

}
