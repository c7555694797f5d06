package session;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnevan.common.navigation.model.NavigationDecisionNode;
import com.dalnevan.common.navigation.model.NavigationNode;
import com.dalnevan.common.navigation.model.NavigationProductIdNode;
import com.dalnevan.common.navigation.model.NavigationProductNode;
import com.dalnevan.common.navigation.model.NavigationUINode;

import app.elvelix.SessionNavigator;
import app.navigation.NavigationHandler;
import app.repository.OnboardingRepository;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import sa.dalnevan.vm.model.NavigationRouteDefinitionModel;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;

/**
 * Runs the server-driven sign-up graph. The route holds decision, product and UI nodes linked by
 * string ids; decisions and product nodes are resolved from the flow status flags, and every UI
 * node reached is handed to the navigator (SignupNavigator), which opens its screen.
 * <p>
 * Starting (openStartScreen, navigate, proceed, startNewOrder, syncFlowStatusFlags) walks from the
 * root and passes over UI nodes whose resume skip flag is set. Going on (advanceFlow,
 * openNextScreen, continueWithFlags, saveFlowStatus, replaceFlowStatus) walks from the screen shown
 * last. goBack returns to the screen before it, passing over screens marked skip on back or in the
 * same back group; with nothing before it the navigator releases the flow. A walk that ends without
 * a screen lets the navigator prepare the way out of the flow.
 */
public class SessionManager {

    private final NavigationRouteDefinitionModel route;
    private final NavigationHandler navigator;
    private final Map<String, NavigationNode> nodes = new HashMap<>();
    private final Deque<NavigationUINode> backStack = new ArrayDeque<>();

    private HashMap<String, Object> flowStatuses = new HashMap<>();
    @Nullable
    private NavigationUINode currentNode;

    public SessionManager(NavigationRouteDefinitionModel route, NavigationHandler navigator) {
        this.route = route;
        this.navigator = navigator;
        linkNodes();
        HashMap<String, Object> stored = SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags();
        if (stored != null) {
            flowStatuses = new HashMap<>(stored);
        }
    }

    /**
     * The route models hold only the ids of the nodes that follow; the links are set here.
     */
    private void linkNodes() {
        if (route == null) {
            return;
        }
        for (NavigationDecisionNode node : route.getDecisionNodes()) {
            nodes.put(node.getId(), node);
        }
        for (NavigationUINode node : route.getUiNodes()) {
            nodes.put(node.getId(), node);
        }
        NavigationProductNode productNode = route.getProductNode();
        if (productNode != null) {
            nodes.put(productNode.getId(), productNode);
        }

        for (NavigationDecisionNode node : route.getDecisionNodes()) {
            node.setTruthyNode(nodes.get(node.getTruthyNodeId()));
            node.setFalsyNode(nodes.get(node.getFalsyNodeId()));
        }
        int stepIndex = 0;
        for (NavigationUINode node : route.getUiNodes()) {
            node.setNextNode(nodes.get(node.getNextNodeId()));
            node.setStepIndex(stepIndex++);
        }
        if (productNode != null && productNode.getNextNodeIds() != null) {
            for (NavigationProductIdNode idNode : productNode.getNextNodeIds()) {
                productNode.getNextNodes().put(idNode.getProductId(), nodes.get(idNode.getNodeId()));
            }
        }
    }

    public NavigationRouteDefinitionModel getRoute() {
        return route;
    }

    public NavigationHandler getNavigator() {
        return navigator;
    }

    /**
     * The live flag map of the session: changes made to it are seen by the next walk.
     */
    @NonNull
    public HashMap<String, Object> getFlowStatusFlags() {
        return flowStatuses;
    }

    @NonNull
    public HashMap<String, Object> getFlowStatuses() {
        return getFlowStatusFlags();
    }

    @NonNull
    public HashMap<String, Object> getFlowFlags() {
        return getFlowStatusFlags();
    }

    @NonNull
    public HashMap<String, Object> getFlags() {
        return getFlowStatusFlags();
    }

    // ---- starting from the root ----

    public void openStartScreen(Activity activity) {
        flowStatuses = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        startFromRoot(activity);
    }

    public void navigate(Activity activity, HashMap<String, Object> flags) {
        proceed(activity, flags);
    }

    public void proceed(Context context, HashMap<String, Object> flags) {
        flowStatuses = flags != null ? flags : new HashMap<>();
        startFromRoot(context);
    }

    /**
     * Stores the given flags as the session's flags and resumes the flow from the root.
     */
    public void syncFlowStatusFlags(Context context, HashMap<String, Object> flags) {
        saveFlowFlags(context, flags);
        startFromRoot(context);
    }

    /**
     * A new order starts with no flags at all.
     */
    public void startNewOrder(Context context) {
        saveFlowFlags(context, new HashMap<>());
        startFromRoot(context);
    }

    // ---- going on from the current screen ----

    public void advanceFlow(Context context) {
        openNextScreen(context);
    }

    public void openNextScreen(Context context) {
        if (currentNode == null) {
            startFromRoot(context);
            return;
        }
        NavigationUINode from = currentNode;
        NavigationUINode next = resolveScreen(from.getNextNode(flowStatuses), false);
        if (next == null) {
            navigator.prepare(context);
            return;
        }
        backStack.push(from);
        show(context, next, true);
    }

    /**
     * Adds the given flags to the session's flags, stores them and goes on.
     */
    public void continueWithFlags(Context context, HashMap<String, Object> flags) {
        saveFlowStatus(context, flags);
    }

    public void saveFlowStatus(Context context, HashMap<String, Object> flags) {
        HashMap<String, Object> merged = new HashMap<>(flowStatuses);
        if (flags != null) {
            merged.putAll(flags);
        }
        saveFlowFlags(context, merged);
        openNextScreen(context);
    }

    /**
     * Like saveFlowStatus, but the given flags take the place of all flags instead of being added.
     */
    public void replaceFlowStatus(Context context, HashMap<String, Object> flags) {
        saveFlowFlags(context, flags != null ? flags : new HashMap<>());
        openNextScreen(context);
    }

    /**
     * Stores the flags as the session's flags and in the cached onboarding flow info, without
     * moving the flow.
     */
    public void saveFlowFlags(Context context, HashMap<String, Object> flags) {
        flowStatuses = flags != null ? flags : new HashMap<>();
        OnBoardingFlowInfo flowInfo = SessionNavigator.getOnboardingFlowInfo();
        HashMap<String, Object> stored = flowInfo.getFlowStatusFlags();
        if (stored != flowStatuses) {
            stored.clear();
            stored.putAll(flowStatuses);
        }
        OnboardingRepository.getInstance().saveToCache(flowInfo);
    }

    // ---- going back ----

    public void goBack(Context context) {
        NavigationUINode previous = null;
        while (!backStack.isEmpty()) {
            NavigationUINode candidate = backStack.pop();
            if (candidate.shouldSkipOnBack()) {
                continue;
            }
            if (currentNode != null && currentNode.getBackSkipGroup() != null
                    && currentNode.getBackSkipGroup().equals(candidate.getBackSkipGroup())) {
                continue;
            }
            previous = candidate;
            break;
        }
        if (previous == null) {
            currentNode = null;
            navigator.release(context);
            return;
        }
        show(context, previous, false);
    }

    // ---- walking ----

    private void startFromRoot(Context context) {
        backStack.clear();
        currentNode = null;
        NavigationNode root = route != null ? nodes.get(route.getRootNodeId()) : null;
        NavigationUINode first = resolveScreen(root, true);
        if (first == null) {
            navigator.prepare(context);
            return;
        }
        show(context, first, true);
    }

    /**
     * Follows decision and product nodes from the given node to the next UI node. When resuming,
     * a UI node whose resume skip flag is set in the flags is passed over as well. A node seen
     * twice ends the walk, so a loop in the route cannot hang it.
     */
    @Nullable
    private NavigationUINode resolveScreen(@Nullable NavigationNode node, boolean resuming) {
        java.util.Set<NavigationNode> seen = new java.util.HashSet<>();
        while (node != null && seen.add(node)) {
            if (node instanceof NavigationUINode) {
                NavigationUINode uiNode = (NavigationUINode) node;
                String skipFlag = uiNode.getResumeSkipFlag();
                if (resuming && skipFlag != null && Boolean.TRUE.equals(flowStatuses.get(skipFlag))) {
                    node = uiNode.getNextNode(flowStatuses);
                    continue;
                }
                return uiNode;
            }
            node = node.getNextNode(flowStatuses);
        }
        return null;
    }

    /**
     * Hands the screen to the navigator; the navigator calls back once the screen may open.
     */
    private void show(Context context, NavigationUINode uiNode, boolean isForward) {
        currentNode = uiNode;
        navigator.navigateNode(context, uiNode, flowStatuses,
                stepContext -> navigator.shouldNavigate(stepContext, uiNode, isForward));
    }
}
