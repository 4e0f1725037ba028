/*
 * Receives Facebook login results and, on success, passes the access token string to the authorize
 * view model as an OAuth login with the Facebook provider; cancel and error are ignored.
 */
package app.continuations;

import com.velveria.carista.AuthorizeViewModel;

import app.api.request.OAuthLoginRequest;

public final class FacebookLoginListener implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
  public final AuthorizeViewModel viewModel;

  public FacebookLoginListener(AuthorizeViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onCancel() {
    /* no op */
  }

  @Override
  public void onError(com.facebook.FacebookException error) {
    /* no op */
  }

  @Override
  public void onSuccess(com.facebook.login.LoginResult result) {
    viewModel.makeOauthLoginRequest(result.getAccessToken().getToken(), OAuthLoginRequest.Provider.FB);
  }
}
