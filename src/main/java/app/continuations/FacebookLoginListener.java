package app.continuations;

import com.velveria.carista.AuthorizeViewModel;

import login.OauthLogin;

public final class FacebookLoginListener implements t4.n_2 {
  public final AuthorizeViewModel viewModel;

  public FacebookLoginListener(AuthorizeViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onCancel() {
    /* no op */
  }

  @Override
  public void a(t4.q_2 error) {
    /* no op */
  }

  @Override
  public void onSuccess(Object obj) {
    s5.b0 result = (s5.b0) obj;
    viewModel.makeOauthLoginRequest(result.a.e, OauthLogin.Provider.FB);
  }
}
