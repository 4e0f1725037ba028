package app.vehicle;

public class BaseFragment extends h.q_2 {
}
